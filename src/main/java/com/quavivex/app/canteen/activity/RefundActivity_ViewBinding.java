/*
 * Binds RefundActivity's views and button handlers from a source view, and releases them again.
 * The constructor looks up five required views by id and stores them in the activity's fields. It
 * then puts debounced click listeners on the cancel and ok buttons, which call onCancelClick and
 * onOkClick. unbind may run only once after construction: it nulls the activity fields and
 * detaches both listeners.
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

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Kept only so unbind can remove the listener set on this button; okView serves the same purpose
   * for the ok button.
   */
  private View cancelView;

  private View okView;

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.clsName = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'clsName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_refund, "field 'recyclerView'", RecyclerView.class);
    target.refundTip = Utils.findRequiredViewAsType(source, R.id.tip_refund, "field 'refundTip'", TextView.class);
    // The same local view variable is reused for each button lookup before its listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.clsName = null;
    target.recyclerView = null;
    target.refundTip = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
