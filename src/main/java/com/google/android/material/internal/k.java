package com.google.android.material.internal;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * Static view helpers. Members whose names are one or two letters are used exactly as they are
 * named.
 */
public class k {
    public static boolean b(View view) {
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    /**
     * If the view is attached, ViewCompat.requestApplyInsets runs at once. Otherwise it is deferred
     * to the first attach. The listener removes itself, so it runs at most once per call.
     */
    public static void c(final View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view2) {
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View view2) {
                }
            });
        }
    }

    /**
     * Focus is requested first, and the keyboard request is posted to the view's queue instead of
     * being called inline. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    public static void d(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
            }
        });
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. For example, 8 at a density of 2.0 gives 16.0 px.
     */
    public static float a(Context context, int i) {
        return TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    /**
     * Sums the elevation of every ancestor that is a View, stopping at the first non-View parent. A
     * view with no parent yields 0.
     */
    public static float a(View view) {
        float f = 0.0f;
        for (ViewParent parent = view.getParent(); (parent instanceof View) && parent != null; parent = parent.getParent()) {
            f += ViewCompat.getElevation((View) parent);
        }
        return f;
    }

    /**
     * Maps 3, 5, 9, 14, 15 and 16 to fixed modes. Any other value returns the given default
     * unchanged.
     */
    public static PorterDuff.Mode a(int i, PorterDuff.Mode mode) {
        if (i != 3) {
            if (i != 5) {
                if (i == 9) {
                    return PorterDuff.Mode.SRC_ATOP;
                }
                switch (i) {
                    case 14:
                        return PorterDuff.Mode.MULTIPLY;
                    case 15:
                        return PorterDuff.Mode.SCREEN;
                    case 16:
                        return PorterDuff.Mode.ADD;
                    default:
                        return mode;
                }
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    public static void a(View view, final d windowInsetsApplier) {
        // The padding is captured once, at call time. Later padding changes do not move this
        // baseline.
        final e relativePadding = new e(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view2, WindowInsetsCompat insets) {
                // Each callback gets a fresh copy, so the applier may change its e freely without
                // altering the captured baseline.
                return windowInsetsApplier.a(view2, insets, new e(relativePadding));
            }
        });
        c(view);
    }

    public interface d {
        WindowInsetsCompat a(View view, WindowInsetsCompat insets, e relativePadding);
    }

    /**
     * Mutable padding holder. The constructor fills a_5, b, c and d in start, top, end, bottom
     * order.
     */
    public static class e {
        public int a_5;
        public int b;
        public int c;
        public int d;

        public e(int start, int top, int end, int bottom) {
            this.a_5 = start;
            this.b = top;
            this.c = end;
            this.d = bottom;
        }

        public e(e relativePadding) {
            this.a_5 = relativePadding.a_5;
            this.b = relativePadding.b;
            this.c = relativePadding.c;
            this.d = relativePadding.d;
        }

        /**
         * Passes the four fields to setPaddingRelative in the same order they were stored.
         */
        public void a(View view) {
            ViewCompat.setPaddingRelative(view, this.a_5, this.b, this.c, this.d);
        }
    }
}
