/*
 * A confirmation dialog that shows a caller-supplied message and runs the caller's listener when
 * the confirm button is tapped, while cancel only closes it. The base class sizes and builds it
 * through computeSize and initView. The message and listener reach the dialog only through
 * newInstance, which stores them in plain fields rather than fragment arguments.
 */
package com.quavivex.app.common.fragment;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.common.R;
import com.quavivex.app.common.base.BaseDialogFragment;

public class CommonDeleteDialog extends BaseDialogFragment {

    private String message;
    private View.OnClickListener confirmListener;

    /**
     * Both values are stored in fields that initView reads later, so they must be passed here; a
     * null listener makes the confirm tap throw.
     */
    public static CommonDeleteDialog newInstance(String message, View.OnClickListener confirmListener) {
        CommonDeleteDialog dialog = new CommonDeleteDialog();
        dialog.message = message;
        dialog.confirmListener = confirmListener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_delete;
    }

    @Override
    protected DialogSize computeSize(Point point) {
        int width = point.x;
        int height = point.y;
        // The dialog takes 90% of the given width and half the height, truncated by the casts; for
        // a 1080x1920 point it is 972x960.
        return new DialogSize((int)(0.9 * width),(int) (0.5 * height));
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initView(View view) {
        ((TextView)view.findViewById(R.id.tv_tip)).setText(message);
        //删除按钮
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The listener runs before dismiss, so it gets the tapped button while the dialog is
            // still showing.
            confirmListener.onClick(v);
            dismiss();
        });
        //取消按钮
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void onWindowSized() {

    }
}
