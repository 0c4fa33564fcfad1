/*
 * Binds the reservation list into ReserveRecordsActivity's reserveListView field. It also routes
 * debounced clicks on the close button to onClickClose. unbind clears the field and the listener,
 * and throws if called a second time.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class ReserveRecordsActivity_ViewBinding implements Unbinder {
  private ReserveRecordsActivity target;

  /**
   * Held only so unbind can detach the close button's listener.
   */
  private View closeView;

  public ReserveRecordsActivity_ViewBinding(final ReserveRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.reserveListView = Utils.findRequiredViewAsType(source, R.id.rlv_reserve, "field 'reserveListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ReserveRecordsActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise run on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reserveListView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
