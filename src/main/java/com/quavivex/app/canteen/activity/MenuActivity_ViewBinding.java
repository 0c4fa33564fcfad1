/*
 * Connects the menu layout's four entries to MenuActivity. For each entry the constructor finds
 * the required view in the root, keeps it in a field and sets a debounced listener that calls the
 * matching click method. unbind detaches and drops all four listeners. It allows only one call; a
 * second call throws IllegalStateException.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;

    private View cashierButton;
    private View reserveRecordsButton;
    private View receiveReserveButton;
    private View settingButton;

    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup; the field assigned right after each lookup is what
        // unbind later clears.
        View view;

        // The description string names the target method and is used in the error raised when the
        // id is not found in the layout.
        view = Utils.findRequiredView(source, R.id.menu_cashier, "method 'onClickInput'");
        cashierButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickInput();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_reserve_records, "method 'onClickReserveRecords'");
        reserveRecordsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickReserveRecords();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_receive_reserve, "method 'onClickReceiveReserve'");
        receiveReserveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickReceiveReserve();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_setting, "method 'onClickSetting'");
        settingButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSetting();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind hit the null check above; no target fields are
        // reset because this activity binds only click handlers.
        this.target = null;

        cashierButton.setOnClickListener(null);
        cashierButton = null;
        reserveRecordsButton.setOnClickListener(null);
        reserveRecordsButton = null;
        receiveReserveButton.setOnClickListener(null);
        receiveReserveButton = null;
        settingButton.setOnClickListener(null);
        settingButton = null;
    }
}
