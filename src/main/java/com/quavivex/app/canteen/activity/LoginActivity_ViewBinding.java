/*
 * Wires LoginActivity's layout to its fields: the constructor finds the two edit texts and the
 * login button in the given root view and routes debounced button clicks to login. unbind clears
 * those references and the listener, and may run once; a second call throws IllegalStateException.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.canteen.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginButton;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.accountView = Utils.findRequiredViewAsType(source,
                R.id.et_account, "field 'accountView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source,
                R.id.et_password, "field 'passwordView'", EditText.class);

        // The button is kept in a field so unbind can later detach its listener and drop the
        // reference.
        loginButton = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.login();
            }
        });
    }


    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountView = null;
        target.passwordView = null;

        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
