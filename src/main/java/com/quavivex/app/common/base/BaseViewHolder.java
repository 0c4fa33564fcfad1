/*
 * View holder that caches child views by id, so each id's findViewById runs once per row view.
 * setText returns the holder so calls can be chained.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(Context context, View viewItem) {
        super(viewItem);
    }


    public BaseViewHolder setText(int viewId, CharSequence text)
    {
        TextView view = findView(viewId);

        view.setText(text);

        return this;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id caches null, which get treats as a miss, so that search repeats on
            // every call.
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong expected type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }


}
