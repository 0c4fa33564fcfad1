/*
 * Recycler adapter that binds each Reserve to a row in layout_item_reserve, showing only the text
 * from getDesc in the tv_name view.
 */
package com.quavivex.app.canteen.adapter;

import android.content.Context;

import com.quavivex.app.canteen.R;
import com.quavivex.app.common.base.BaseRecyclerAdapter;
import com.quavivex.app.common.base.BaseViewHolder;
import com.quavivex.pay.common.model.Reserve;

import java.util.List;

public class ReserveAdapter extends BaseRecyclerAdapter<Reserve> {
    public ReserveAdapter(Context context, List<Reserve> datas) {
        super(context, datas, R.layout.layout_item_reserve);
    }

    @Override
    protected void convert(BaseViewHolder holder, Reserve item) {
        holder.setText(R.id.tv_name, item.getDesc());
    }
}
