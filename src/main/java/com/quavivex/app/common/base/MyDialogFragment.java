/*
 * Lighter dialog base than BaseDialogFragment. onCreate passes any arguments to parseArguments,
 * and onCreateView removes the title, applies the outside-touch setting, inflates getLayoutId and
 * calls initView. onActivityCreated then calls initData once the view exists. No view binding or
 * window sizing happens here.
 */
package com.quavivex.app.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class MyDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void parseArguments(Bundle arguments);

    protected abstract void initView(View view);

    protected abstract void initData();

    protected boolean isCancelOnTouchOutside() {
        return false;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can use the views prepared in initView.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when the fragment was created without arguments, so subclasses get no call
        // rather than a null bundle.
        if (getArguments() != null) {
            parseArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only outside touches are controlled here; back-key cancel stays enabled.
            getDialog().setCanceledOnTouchOutside(isCancelOnTouchOutside());
        }

        View v = inflater.inflate(getLayoutId(), container, false);
        initView(v);
        return v;
    }

}
