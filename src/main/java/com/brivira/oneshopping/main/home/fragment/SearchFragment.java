/*
 * Lets the user search goods by a typed keyword or a past one. The search button and the keyboard
 * action both read the trimmed text of etSearch, and each history tag carries its own keyword; all
 * three go through search, which records the keyword, redraws the history and starts
 * GoodsListFragment. showHistory rebuilds the tag row from SearchUtils whenever the history
 * changes.
 */
package com.brivira.oneshopping.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsListFragment;
import com.brivira.oneshopping.utils.SearchUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.view.flowlayout.FlowLayout;
import com.kevin.util.tools.KevinPhoneTools;

import java.util.List;

/**
 * 搜索: a keyword, or one of the search history, opens the goods list of the search.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 1 when opened from the home page, 0 from the category tab; picks the statistics events.
     */
    private static final String FROM = "from";

    RelativeLayout rlBack;
    EditText etSearch;
    TextView tvSearch;
    TextView tvClearHistory;
    FlowLayout flHistory;

    private final SearchUtils searchUtils = new SearchUtils();
    /**
     * Read once in onCreate from the arguments set by newInstance; the no-argument newInstance
     * gives 0.
     */
    private int from;

    public static SearchFragment newInstance() {
        return newInstance(0);
    }

    public static SearchFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance, and this line then
        // throws.
        from = getArguments().getInt(FROM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        tvClearHistory = (TextView) view.findViewById(R.id.tvClearHistory);
        flHistory = (FlowLayout) view.findViewById(R.id.flHistory);
        rlBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for every editor action and key event and always returns true, so the
                // action is consumed even when the search is refused.
                search(etSearch.getText().toString().trim(), false);
                return true;
            }
        });
        showHistory();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                pop();
                break;
            case R.id.tvSearch:
                search(etSearch.getText().toString().trim(), false);
                break;
            case R.id.tvClearHistory:
                // Clearing is followed by showHistory so the tags on screen match the emptied
                // history.
                searchUtils.clear();
                showHistory();
                break;
        }
    }

    /**
     * Keeps the keyword in the history and opens the goods list of the search (jumpType 1).
     */
    private void search(String keyword, boolean fromHistory) {
        // An empty keyword, including blank text after trimming, only shows a toast: nothing is
        // recorded and no page opens.
        if (TextUtils.isEmpty(keyword)) {
            Toaster.show("请输入搜索关键字");
            return;
        }
        // The from value and whether the keyword came from history together pick one of four TJ
        // constants, passed along with the keyword.
        if (from == 1) {
            TJ.onEvent(getActivity(), fromHistory ? TJ.b0004 : TJ.b0003, keyword);
        } else {
            TJ.onEvent(getActivity(), fromHistory ? TJ.c0005 : TJ.c0004, keyword);
        }
        // Recorded before the list opens, so a history tag tapped again is recorded again as well.
        searchUtils.addRecord(keyword);
        showHistory();
        start(GoodsListFragment.newInstance(0, 1, keyword, 0));
    }

    private void showHistory() {
        // Old tags are removed first; otherwise each redraw would add the whole history again.
        flHistory.removeAllViews();
        List<String> history = searchUtils.getHistorySearch();
        if (history == null) {
            return;
        }
        // Every size below is a multiple of one dp in pixels; if dip2px gives 3, margins are 12 px
        // and padding is 36 by 18 px.
        int dp = KevinPhoneTools.dip2px(getActivity(), 1);
        for (final String keyword : history) {
            TextView tag = new TextView(getActivity());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(4 * dp, 4 * dp, 4 * dp, 4 * dp);
            tag.setLayoutParams(params);
            tag.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
            tag.setBackgroundResource(R.drawable.shape_search_bg);
            tag.setText(keyword);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // keyword is final, so each tag searches its own text and marks it as coming
                    // from history.
                    search(keyword, true);
                }
            });
            flHistory.addView(tag);
        }
    }
}
