// Stands in for roughike BottomBar 2.x (not served): a horizontal bar of tabs read from a tab
// file (<tabs><tab id="@+id/.." title=".." icon="@mipmap/.."/></tabs>), icon over title, the
// selected tab in red.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.XmlRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFCC0000;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final List<Integer> tabIds = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener listener;

    public BottomBar(Context context) {
        super(context);
    }

    /**
     * This stub builds tabs only through setItems and does not read the AttributeSet, while the
     * library builds them in the constructor from the bb_tabXmlResource layout attribute.
     */
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the tabs of the tab file and selects the first. */
    public void setItems(@XmlRes int xmlRes) {
        removeAllViews();
        tabIds.clear();
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", 0), parser.getAttributeValue(null, "title"),
                            parser.getAttributeResourceValue(null, "icon", 0));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("bad tab file", e);
        } finally {
            parser.close();
        }
        currentPosition = -1;
        selectTabAtPosition(0);
    }

    private void addTab(int id, String title, int icon) {
        final int position = tabIds.size();
        tabIds.add(id);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(icon);
        tab.addView(iconView);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        tab.addView(titleView);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Tells the listener the tab id when the selection changes. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (currentPosition >= 0) listener.onTabSelected(tabIds.get(currentPosition));
    }

    /**
     * An out-of-range position is stored here and fails only at tabIds.get when a listener is set,
     * while the library throws IndexOutOfBoundsException at once.
     */
    public void selectTabAtPosition(int position) {
        if (position == currentPosition) return;
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int color = i == position ? SELECTED_COLOR : UNSELECTED_COLOR;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
        if (listener != null) listener.onTabSelected(tabIds.get(position));
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }
}
