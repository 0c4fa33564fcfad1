/*
 * A LinearLayout that measures itself as a square by passing its width spec as both specs, so its
 * height always follows its width.
 */
package com.quavivex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int
        heightMeasureSpec) {
        // For a width spec of exactly 300px, the height spec is also exactly 300px, giving 300x300
        // whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
