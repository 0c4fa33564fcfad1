/*
 * Generic RecyclerView adapter that inflates one item layout for every row and passes each row's
 * item to the subclass's convert together with its view holder. The list is kept exactly as passed
 * in, so later changes to it appear once the adapter is notified.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    protected final List<T> data;
    protected final int layoutId;


    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.data = data;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T t = data.get(position);

        convert(holder, t);
    }

    protected abstract void convert(BaseViewHolder holder, T t);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing parent with attachToRoot false lets the item take its layout params from the
        // RecyclerView without being added to it here.
        View itemView = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(context, itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read it.
        return data == null ? 0 : data.size();
    }

}
