/*
 * Shows the dialog_goods_spec layout as a title-less dialog pinned to the bottom of the screen. It
 * spans the full width and 70% of the display height, with R.style.animate_dialog window
 * animations. The style is set in onCreate and the title is also suppressed on the dialog in
 * onCreateView. Sizing waits until onStart, when the dialog's window exists. The completion
 * listener is only stored here.
 */
package com.brivira.oneshopping.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brivira.oneshopping.R;

/**
 * 选择商品的属性和数量
 */

public class GoodsSpecDialogFragment extends DialogFragment {

    /**
     * Package-private, like its setter, so only code in this package can register a listener.
     */
    OnSelectedCompleteListener listener;

    public static GoodsSpecDialogFragment newInstance() {
        // Attaches an empty Bundle, so getArguments() is non-null even though no arguments are
        // passed.
        GoodsSpecDialogFragment fragment = new GoodsSpecDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.GoodsSpecDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_goods_spec, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null only when the fragment is shown as a dialog, which this sizing
        // code relies on.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: heightPixels 1921 gives 1344.7, and the int cast truncates it to 1344.
        windowParams.height = (int) (displayMetrics.heightPixels*0.7f);
        window.setAttributes(windowParams);
        window.setWindowAnimations(R.style.animate_dialog);
    }

    void setOnSelectedCompleteListener(OnSelectedCompleteListener listener){
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnSelectedCompleteListener{
        void onSelectComplete();
    }
}
