/*
 * Scrolling picker drawn entirely in onDraw from the adapter's texts. While dragging, touch input
 * moves the fractional position; a release or a tap calls settle, which rounds to a whole item,
 * wraps it on a cyclic wheel or clamps it otherwise, sets both currentItem and position to it and
 * notifies the listeners. The wanted height is visibleItems rows of a fixed 40dp.
 */
package com.brivira.oneshopping.view.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.brivira.oneshopping.view.widget.wheeladapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current one in the middle, between two lines
 * and darker than the rest. Dragging or flinging turns it; a tap above or below the middle brings
 * the tapped item to the middle. It always settles on a whole item.
 */
public class WheelView extends View {

    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    /**
     * Index of the item settled in the middle; only setViewAdapter and settle change it.
     */
    private int currentItem;
    /** The item at the middle while dragging, in items; equals currentItem at rest. */
    private float position;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    /**
     * Row height in pixels; drawing, dragging and taps all convert between pixels and items with
     * it.
     */
    private int itemHeight;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /**
     * True once a drag has passed the touch slop, until the next settle.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current item inside the new adapter's range; an empty adapter gives 0, since
        // min(currentItem, -1) is then raised to 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        position = currentItem;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five visible rows at 40dp want 200dp plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float centreY = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, paint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, paint);
        // One row beyond each visible half, so rows partly scrolled into view are drawn too; with
        // 5 visible items half is 3.
        int half = visibleItems / 2 + 1;
        for (int k = (int) Math.floor(position) - half; k <= (int) Math.ceil(position) + half && count > 0; k++) {
            // A cyclic wheel wraps k into range (k = -1 with 5 items gives 4); a non-cyclic wheel
            // skips indices outside the list.
            int index = cyclic ? (k % count + count) % count : k;
            if (index < 0 || index >= count) {
                continue;
            }
            // A row is highlighted while it is within half a row of the middle, so the highlight
            // moves with the drag before the wheel settles.
            boolean middle = Math.abs(k - position) < 0.5f;
            paint.setColor(middle ? 0xff333333 : 0xff999999);
            paint.setTextSize((middle ? 18 : 16) * density);
            // Subtracting half of descent plus ascent, where ascent is negative, centres the text
            // vertically on its row.
            float y = centreY + (k - position) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items there is nothing to turn, so the event gets View's default handling.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Obtained on the first event and recycled at up or cancel, so each gesture tracks its
        // velocity afresh.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement under the slop leaves the gesture a possible tap and does not move the
                // wheel.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    notifyStarted();
                }
                if (scrolling) {
                    // Dragging the finger down moves to earlier items: with 80px rows, moving up
                    // 160px adds 2 to position.
                    position -= (y - lastY) / itemHeight;
                    if (!cyclic) {
                        // A non-cyclic wheel stops at its first and last item while dragging.
                        position = Math.max(0, Math.min(position, adapter.getItemsCount() - 1));
                    }
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Velocity in px/s projects 0.2 s ahead before rounding: position 3.3,
                    // velocity -800 px/s and 80px rows give 3.3 + 2 = 5.3, so the wheel settles on
                    // item 5.
                    settle(Math.round(position - velocityTracker.getYVelocity() * 0.2f / itemHeight));
                } else {
                    // Rows from the middle to the touch: a tap 80px below the middle with 80px
                    // rows gives 1 and turns to the next item. A cancel never turns the wheel.
                    int rows = Math.round((y - getHeight() / 2f) / itemHeight);
                    if (rows != 0 && event.getAction() == MotionEvent.ACTION_UP) {
                        notifyStarted();
                        settle(currentItem + rows);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void notifyStarted() {
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingStarted(this);
        }
    }

    private void settle(int item) {
        int count = adapter.getItemsCount();
        // A cyclic wheel wraps (-1 with 5 items becomes 4); otherwise the item is clamped to the
        // first or last one.
        currentItem = cyclic ? (item % count + count) % count : Math.max(0, Math.min(item, count - 1));
        position = currentItem;
        scrolling = false;
        invalidate();
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }
}
