/*
 * Recycler adapter that shows one row per ordered item, with its order number, name, barcode,
 * price, bought count and refunded count. It also turns the current rows into a refund request.
 */
package com.quavivex.app.canteen.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.R;
import com.quavivex.app.common.base.BaseRecyclerAdapter;
import com.quavivex.app.common.base.BaseViewHolder;
import com.quavivex.pay.common.model.OrderGoods;
import lib.kit.support.base.model.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RefundAdapter extends BaseRecyclerAdapter<OrderGoods> {

    public RefundAdapter(Context context, List<OrderGoods> datas) {
        super(context, datas, R.layout.layout_item_refund_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderGoods item) {
        holder.setText(R.id.tv_order, item.sn);
        holder.setText(R.id.tv_product_name, item.name);
        holder.setText(R.id.tv_barcode, item.barcode);
        holder.setText(R.id.tv_price, formatPrice(item.price));
        holder.setText(R.id.tv_buy_count, String.valueOf(item.number));
        holder.setText(R.id.tv_refund_count, String.valueOf(item.refundNumber));
    }

    /**
     * Collects an {id, number} object for each item with refundNumber above zero. The key is the
     * sn of the last such item, so for rows from several orders only that one is kept. With
     * nothing to refund, the key is never assigned and the list is empty.
     */
    public Pair<String, List<JSONObject>> buildRefundRequest() {
        Pair<String, List<JSONObject>> result = new Pair<>();

        List<JSONObject> jsonObjects = new ArrayList<>();
        for (OrderGoods goods : data) {
            if (goods.refundNumber > 0) {
                String orderNo = goods.sn;
                result.key = orderNo;

                JSONObject item = new JSONObject();
                item.put("id", goods.id);
                item.put("number", goods.refundNumber);

                jsonObjects.add(item);
            }
        }
        result.value = jsonObjects;
        return result;
    }

    /**
     * One decimal with the English locale so the separator is a dot, for example 12.0 shows
     * "￥12.0".
     */
    private String formatPrice(float price) {
        return String.format(Locale.ENGLISH, "￥%.1f", price);
    }
}
