/*
 * Horizontal title bar inflated from XML, with a left TextView for text, icon and click, and a
 * title TextView. Every setter returns the view so calls can chain.
 */
package org.dy.project2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTitleView extends LinearLayout {
    private final TextView leftTv;
    private final TextView titleTv;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1E88E5);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTv = new TextView(context);
        leftTv.setTextColor(Color.WHITE);
        addView(leftTv);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        // Weight 1 with zero width gives the title all the space right of the left item, so it
        // centres in that space rather than across the whole bar.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public CommonTitleView setTitleText(String title) {
        titleTv.setText(title);
        return this;
    }

    public CommonTitleView setLeftText(String text) {
        leftTv.setText(text);
        return this;
    }

    public CommonTitleView setLeftImg(int resId) {
        // Draws the icon at the left of the text; 0 clears it.
        leftTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public CommonTitleView setOnLefClickListener(OnClickListener listener) {
        leftTv.setOnClickListener(listener);
        return this;
    }
}
