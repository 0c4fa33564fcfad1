/*
 * An overlay with three modes. In SUCCESS the whole view is gone, in EMPTY the empty layout shows,
 * and in FAIL the failure layout shows, where a tap calls the retry callback. The one- and
 * two-argument constructors chain to the three-argument one, so init runs once for each instance,
 * and the view starts in SUCCESS.
 */
package com.quavivex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivex.app.common.R;

public class LoadingView extends FrameLayout {
    private View emptyLayout;
    private View failLayout;
    private TextView emptyText;
    private RetryCallback callback;

    public LoadingView(Context context) {
        this(context,null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this);
        emptyLayout = findViewById(R.id.lay_empty);
        failLayout = findViewById(R.id.lay_fail);
        emptyText = findViewById(R.id.tv_empty);
        failLayout.setOnClickListener(v -> {
            // The callback is read at tap time, and a tap with no callback set does nothing.
            if(callback != null) {
                callback.onRetry();
            }
        });
        // The view starts hidden until a caller sets EMPTY or FAIL.
        setMode(Mode.SUCCESS);
    }

    public void setCallback(RetryCallback callback) {
        this.callback = callback;
    }

    public void setEmptyMessage(String message) {
        emptyText.setText(message);
    }

    /**
     * Any mode other than EMPTY or FAIL, including null, hides the whole view and leaves the child
     * layouts as they were, which has no effect while the parent is gone.
     */
    public void setMode(Mode mode) {
        if(mode == Mode.EMPTY) {
            setVisibility(VISIBLE);
            emptyLayout.setVisibility(VISIBLE);
            failLayout.setVisibility(GONE);
        } else if (mode == Mode.FAIL) {
            setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            failLayout.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
    public interface RetryCallback {
        void onRetry();
    }
    public enum Mode {
        SUCCESS,FAIL, EMPTY
    }
}
