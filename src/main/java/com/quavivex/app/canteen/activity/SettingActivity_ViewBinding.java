/*
 * Connects four views of SettingActivity to its click methods: the exit menu, logout menu, logout
 * button and close button. Each view gets a DebouncingOnClickListener, which ButterKnife uses to
 * drop rapid repeat clicks. No activity fields are bound here, only listeners. unbind detaches all
 * four listeners and throws if called a second time.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of the four view fields exists only so unbind can remove that view's listener.
   */
  private View exitMenuView;

  private View logoutMenuView;

  private View logoutView;

  private View closeView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_exit, "method 'onClickExitMenu'");
    exitMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExitMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "method 'onClickLogoutMenu'");
    logoutMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogoutMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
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
    // No activity fields need clearing here, so the field is checked and nulled directly without a
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    exitMenuView.setOnClickListener(null);
    exitMenuView = null;
    logoutMenuView.setOnClickListener(null);
    logoutMenuView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
