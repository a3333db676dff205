// Stands in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs, icon over title, the
// selected one in red; clicks go to the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    static final int SELECTED_COLOR = 0xFFCC0000;
    static final int UNSELECTED_COLOR = 0xFF333333;

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private float tabWidthDp;
    private float textSizeSp = 14;
    private int textBold;
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        super(context);
    }

    /**
     * The AttributeSet goes only to LinearLayout, so tl_* attributes such as tl_textSelectColor or
     * tl_indicator_color are not read here, while the library takes its colours, indicator and
     * text options from them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list gives an empty bar here, while the library throws IllegalStateException for a
     * null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabs.clear();
        tabs.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab);
        }
        if (currentTab >= tabs.size()) currentTab = 0;
        update();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        update();
    }

    public void setTabWidth(float tabWidth) {
        tabWidthDp = tabWidth;
        update();
    }

    public void setTextsize(float textsize) {
        textSizeSp = textsize;
        update();
    }

    /** 0: never bold, 1: the selected tab bold, 2: every tab bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        update();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void update() {
        int width = (int) (tabWidthDp * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == currentTab;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setLayoutParams(width > 0 ? new LayoutParams(width, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            CustomTabEntity entity = tabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(textBold == 2 || textBold == 1 && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
