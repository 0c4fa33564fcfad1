/*
 * Wires InputMoneyActivity's views and handlers to a layout. It looks up et_amount and tvAmount
 * and forwards text changes of et_amount to onTextChanged. Clicks on the OK and Cancel buttons are
 * routed to their methods through debouncing listeners. The views that received listeners are kept
 * so unbind can detach them and null the activity's fields.
 */
package com.quavivex.app.canteen.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class InputMoneyActivity_ViewBinding implements Unbinder {
  private InputMoneyActivity target;

  private View amountView;

  private TextWatcher amountTextWatcher;

  private View cancelView;

  private View okView;

  public InputMoneyActivity_ViewBinding(final InputMoneyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field or method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'et_amount' and method 'onTextChanged'");
    target.et_amount = Utils.castView(view, R.id.et_amount, "field 'et_amount'", EditText.class);
    amountView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChanged(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    InputMoneyActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amount = null;
    target.tvAmount = null;

    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    // The watcher and views are released after detaching so the binding keeps no reference to the
    // layout.
    amountTextWatcher = null;
    amountView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
