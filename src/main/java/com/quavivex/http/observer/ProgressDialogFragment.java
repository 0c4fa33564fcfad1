/*
 * Shows a modal loading dialog with a single line of text. newInstance stores the message in the
 * arguments bundle and onCreate reads it back. onCreateView inflates the layout and finds the text
 * view, and onActivityCreated, which runs after the view exists, puts the message into it.
 */
package com.quavivex.http.observer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quavivex.http.R;

/**
 * 类说明：加载模态窗定义
 *
 */

public class ProgressDialogFragment extends DialogFragment {

    /**
     * The text travels in the arguments bundle rather than a constructor parameter, and onCreate
     * reads it back from there.
     */
    public static ProgressDialogFragment newInstance(String message){
        Bundle args = new Bundle();
        args.putString("message",message);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView messageView;

    private String message;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageView.setText(message);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // The default is used when the key is absent or holds null; if no arguments were set
            // at all, message stays null and the view shows no text.
            message = getArguments().getString("message","loading...");
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null) {
            // Requested before the view is returned, so the dialog shows without a title bar.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        messageView = view.findViewById(R.id.tv_message);
        return view;
    }
}
