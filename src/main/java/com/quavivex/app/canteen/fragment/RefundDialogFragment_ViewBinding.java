/*
 * Connects RefundDialogFragment's annotated fields and click handlers to views in an inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id
 * and assigns it to the target's fields. It then wraps the two buttons in debouncing listeners
 * that forward to onCancelClick and onOkClick. The button views are kept so unbind can detach
 * their listeners later.
 */
package com.quavivex.app.canteen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class RefundDialogFragment_ViewBinding implements Unbinder {
  private RefundDialogFragment target;

  private View cancelButton;

  private View okButton;

  @UiThread
  public RefundDialogFragment_ViewBinding(final RefundDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so a layout mismatch shows at bind time.
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.clsName = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'clsName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_refund, "field 'recyclerView'", RecyclerView.class);
    target.refundTip = Utils.findRequiredViewAsType(source, R.id.tip_refund, "field 'refundTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelButton = view;
    // The debouncing listener drops rapid repeat taps, so one press runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDialogFragment target = this.target;
    // Works once: target is cleared before anything else, so a second call throws instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.clsName = null;
    target.recyclerView = null;
    target.refundTip = null;

    // Detaching the listeners stops the buttons from holding anonymous classes that reference the
    // fragment.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
