/*
 * A tab label built from a title text and a selection indicator inflated from view_tab_item. Every
 * constructor runs the same setup, which leaves the tab unselected. setSelect switches between a
 * red title with the indicator shown and a black title with the indicator removed from the layout.
 */
package com.brivira.oneshopping.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;

public class TabItemView extends FrameLayout {

    private TextView tvTabTitle;

    private View viewSelect;

    public TabItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_tab_item, this);
        tvTabTitle = (TextView) findViewById(R.id.tv_tab_title);
        viewSelect = findViewById(R.id.view_select);

        // Starting unselected means a caller only has to select the active tab.
        setSelect(false);
    }

    public void setText(CharSequence text){
        tvTabTitle.setText(text);
    }

    /**
     * 是否选中
     * @param select true 选中
     */
    public void setSelect(boolean select){
        if (select){
            tvTabTitle.setTextColor(getResources().getColor(R.color.red));
            viewSelect.setVisibility(VISIBLE);
        } else {
            tvTabTitle.setTextColor(getResources().getColor(R.color.black));
            // GONE rather than INVISIBLE, so the indicator takes no space while the tab is
            // unselected.
            viewSelect.setVisibility(GONE);
        }

    }

}
