/*
 * Static view helpers for layout direction, insets, the keyboard, unit conversion, elevation and
 * tint-mode parsing. doOnApplyWindowInsets ties two of them together. It registers an insets
 * listener that hands the caller's OnApplyWindowInsetsListener a RelativePadding, then calls
 * requestApplyInsetsWhenAttached, so that listener gets its first dispatch either at once or on
 * attach.
 */
package com.google.android.material.internal;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * Static view helpers.
 */
public class ViewUtils {
    /**
     * Only LAYOUT_DIRECTION_RTL counts; any other direction returns false.
     */
    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * If the view is attached, ViewCompat.requestApplyInsets runs at once. Otherwise it is deferred
     * to the first attach. The listener removes itself, so it runs at most once per call.
     */
    public static void requestApplyInsetsWhenAttached(final View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Focus is requested first, and the keyboard request is posted to the view's queue instead of
     * being called inline.
     */
    public static void requestFocusAndShowKeyboard(final View view) {
        view.requestFocus();
        // The keyboard request runs later from the view's message queue, after requestFocus above
        // has already returned.
        view.post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * For example, 8 at a density of 2.0 gives 16.0 px.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Sums the elevation of every ancestor that is a View, stopping at the first non-View parent. A
     * view with no parent yields 0.
     */
    public static float getParentAbsoluteElevation(View view) {
        float f = 0.0f;
        // Walks up while each parent is a View. For example, a parent at 4 and a grandparent at 2,
        // under a root parent that is not a View, gives 6.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            f += ViewCompat.getElevation((View) parent);
        }
        return f;
    }

    /**
     * Maps 3, 5, 9, 14, 15 and 16 to fixed modes. Any other value returns the given default
     * unchanged.
     */
    public static PorterDuff.Mode parseTintMode(int i, PorterDuff.Mode mode) {
        // Tests run in order: 3, then 5, then 9, then the switch for 14 to 16. For example, 4
        // falls to the default and returns mode as given, which may be null.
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

    /**
     * The listener returns whatever the applier returns, so the applier decides which insets are
     * handed on.
     */
    public static void doOnApplyWindowInsets(View view, final OnApplyWindowInsetsListener windowInsetsApplier) {
        // The padding is captured once, at call time. Later padding changes do not move this
        // baseline.
        final RelativePadding relativePadding = new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Each callback gets a fresh copy, so the applier may change its padding freely
                // without altering the captured baseline.
                return windowInsetsApplier.onApplyWindowInsets(v, insets, new RelativePadding(relativePadding));
            }
        });
        // Called last, after the listener is set, so the first dispatch reaches it.
        requestApplyInsetsWhenAttached(view);
    }

    /**
     * The applier can adjust the given padding and call applyToView on it to set the new padding
     * on the view.
     */
    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding relativePadding);
    }

    /**
     * Mutable padding holder, in start, top, end, bottom order.
     */
    public static class RelativePadding {
        /**
         * Public and mutable so an applier can add inset values in place, e.g. raise top by the
         * insets' top value, before applyToView.
         */
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copies the four ints, so later changes to the new holder never reach the source.
         */
        public RelativePadding(RelativePadding relativePadding) {
            this.start = relativePadding.start;
            this.top = relativePadding.top;
            this.end = relativePadding.end;
            this.bottom = relativePadding.bottom;
        }

        /**
         * Passes the four fields to setPaddingRelative in the same order they were stored.
         */
        public void applyToView(View view) {
            ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
        }
    }
}
