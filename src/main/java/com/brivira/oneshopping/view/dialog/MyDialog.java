/*
 * Builds a rounded prompt dialog entirely in code. The Builder collects texts, a content view and
 * listeners, and create() stacks them in a vertical LinearLayout, followed by a divider and a
 * button bar. It then sizes the window to 80% of the screen width. Each button forwards its click
 * to its listener along with the dialog and the matching DialogInterface button constant.
 */
package com.brivira.oneshopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A white rounded prompt: optional title, message and custom content above a 取消 / 确定 bar.
 * Only the buttons given a listener are shown; the listeners dismiss the dialog themselves.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        // The title feature has to be dropped before any content is set. The transparent window
        // background lets the rounded corners of the drawn background show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Every setter returns the builder for chaining; nothing is built until create().
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are in dp scaled by density: on a density-2 screen the padding is 32 px, the
            // corner radius 16 px and the buttons 90 px tall.
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);
            if (title != null) {
                TextView tvTitle = text(title, 17, Color.BLACK, pad);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tvTitle);
            }
            if (message != null) {
                root.addView(text(message, 15, 0xff333333, pad));
            }
            if (contentView != null) {
                // A view that already has a parent cannot be added here, so each create() needs a
                // content view that is not yet placed anywhere.
                root.addView(contentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // With no listener at all, the divider and the bar are left out and the dialog has no
            // buttons.
            if (negativeListener != null || positiveListener != null) {
                View line = new View(context);
                line.setBackgroundColor(0xffe5e5e5);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // The top margin leaves a gap below the last text, whose own padding has no
                // bottom.
                lineParams.topMargin = pad;
                root.addView(line, lineParams);
                LinearLayout bar = new LinearLayout(context);
                if (negativeListener != null) {
                    // Zero width with weight 1 makes the buttons share the bar equally, and a lone
                    // button takes the full width. 取消 sits to the left of 确定.
                    bar.addView(button(dialog, "取消", 0xff666666, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
                }
                if (positiveListener != null) {
                    bar.addView(button(dialog, "确定", 0xffe4393c, positiveListener,
                            DialogInterface.BUTTON_POSITIVE), new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
                }
                root.addView(bar);
            }
            dialog.setContentView(root);
            // Set after setContentView; for example, a 1080 px wide screen gives an 864 px wide
            // dialog.
            dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        /**
         * Centred text padded on the top and sides only; buttons pass a padding of 0 so their
         * label centres within the 45 dp height.
         */
        private TextView text(String s, int sp, int color, int pad) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, 0);
            return tv;
        }

        private TextView button(final MyDialog dialog, String label, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView tv = text(label, 16, color, 0);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so a single listener can tell
                    // the two buttons apart.
                    listener.onClick(dialog, which);
                }
            });
            return tv;
        }
    }
}
