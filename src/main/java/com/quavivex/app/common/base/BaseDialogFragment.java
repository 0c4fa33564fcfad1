/*
 * Base for dialogs that build their content from a layout and size their window from the screen.
 * onAttach keeps the context, and onCreate calls initData before any view exists. onCreateView
 * removes the title, inflates getLayoutId, binds annotated views with ButterKnife and calls
 * initView. onActivityCreated sets cancelability, applies computeSize to the window and calls
 * onWindowSized. DialogSize holds the size in pixels.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import lib.core.base.util.ScreenUtil;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment implements Handler.Callback {

    public BaseDialogFragment() {
    }

    protected Context context;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void onWindowSized();

    protected abstract DialogSize computeSize(Point screenSize);

    protected abstract void initView(View v);

    public boolean isDialogShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hook's value goes to setCancelable, which controls back-key cancel as well as
        // outside touches, so the default false stops both.
        setCancelable(isCancelOnTouchOutside());
        if (getDialog() != null && getDialog().getWindow() != null) {
            Point screenSize = ScreenUtil.getScreenSize();
            DialogSize dialogSize = computeSize(screenSize);
            // A null size leaves the window at the dialog's default layout, and onWindowSized
            // still runs.
            if (dialogSize != null) {
                getDialog().getWindow().setLayout(dialogSize.width, dialogSize.height);
            }
        }

        onWindowSized();
    }

    protected boolean isCancelOnTouchOutside() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so initData cannot use bound views yet.
        initData();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog's content is set, which
            // happens after onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before initView means the subclass's annotated fields are already filled when
        // initView uses them.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public static class DialogSize {

        public int width;

        public int height;

        public DialogSize(double width, double height) {
            // The cast truncates toward zero, so 777.6 becomes 777.
            this.width = (int) width;
            this.height = (int) height;
        }

        public DialogSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

}
