/*
 * Binds the pick-up layout to ReceiveReserveActivity. The constructor fills the head image, name,
 * class label and reservation list fields from the root view. It also routes debounced clicks on
 * the draw and close buttons to clickDraw and clickClose. unbind nulls those four fields and
 * detaches both listeners, and throws IllegalStateException if called again. The activity's
 * initData uses reserveListView, so it needs this binding to have run first.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class ReceiveReserveActivity_ViewBinding implements Unbinder {
    private ReceiveReserveActivity target;

    private View drawButton;
    private View closeButton;

    public ReceiveReserveActivity_ViewBinding(ReceiveReserveActivity target, View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.clsName = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'clsName'", TextView.class);
        target.reserveListView = Utils.findRequiredViewAsType(source, R.id.rlv_reserve,
                "field 'reserveListView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_draw, "method 'clickDraw'");
        drawButton = view;
        // The debouncing listener drops a repeat click that arrives before the pending one has
        // been handled, so a quick double tap does not start two draws.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickDraw();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveReserveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for clearing its fields, while nulling the
        // field makes any repeat call fail at the check above.
        this.target = null;

        target.head = null;
        target.name = null;
        target.clsName = null;
        target.reserveListView = null;

        drawButton.setOnClickListener(null);
        drawButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
