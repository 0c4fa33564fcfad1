/*
 * Shows a progress dialog without a title, with a message under it. The message comes from the
 * "message" argument read in onCreate, and the text view is found in onCreateView. The text is set
 * in onActivityCreated, which the framework calls after both.
 */
package com.quavivex.app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavivex.app.common.R;

public class ProgressDialogFragment extends DialogFragment {
    public ProgressDialogFragment() {
    }

    private String message;
    private TextView messageView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on messageView having been set in onCreateView; a null message leaves the text
        // empty.
        messageView.setText(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments bundle, message stays null; with a bundle that lacks the key,
            // "loading..." is shown.
            message = getArguments().getString("message", "loading...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature is requested before the view is inflated, because window
            // features must be requested before content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_progress, container,false);
        messageView = view.findViewById(R.id.tv_message);
        return view;
    }


}
