/*
 * Loads a page into a WebView under a title bar, both taken from the arguments that newInstance
 * sets. onBackPressedSupport decides, for both the title-bar button and the system back key,
 * whether the page history or the fragment stack takes the press.
 */
package com.brivira.oneshopping.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseFragment;

/**
 * Shows a web page (a banner's or the advert's link, the terms of service) under a title bar. Links
 * open in the same view; back goes back in its history first.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener {

    private static final String URL = "url";
    private static final String TITLE = "title";

    RelativeLayout rlBack;
    TextView tvTitle;
    WebView webView;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        webView = (WebView) view.findViewById(R.id.webView);
        rlBack.setOnClickListener(this);
        tvTitle.setText(getArguments().getString(TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, followed links load in this WebView instead of leaving
        // the app for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(URL));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Pops only when onBackPressedSupport did not step back a page, so one tap undoes one
        // navigation.
        if (v.getId() == R.id.rlBack && !onBackPressedSupport()) {
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, and false leaves it to the fragment stack;
        // webView is only set in onCreateView, so this needs the view to exist.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
