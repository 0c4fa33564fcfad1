/*
 * Shows a refund dialog that lists order goods in a vertical list and walks the user through card
 * swipes. When the dialog opens, the tip asks for a student card, and pressing OK changes it to
 * ask for a store-manager card. The base class inflates the layout, binds the views and then calls
 * initView, and it sizes the window through computeSize. Cancel simply dismisses the dialog.
 */
package com.quavivex.app.canteen.fragment;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.adapter.RefundAdapter;
import com.quavivex.app.common.base.BaseDialogFragment;
import com.quavivex.pay.common.model.OrderGoods;

import java.util.ArrayList;
import java.util.List;

public class RefundDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_head)
    ImageView head;

    @BindView(R.id.tv_name)
    TextView name;

    @BindView(R.id.tv_class)
    TextView clsName;

    @BindView(R.id.rlv_refund)
    RecyclerView recyclerView;

    @BindView(R.id.tip_refund)
    TextView refundTip;

    private RefundAdapter adapter;

    /**
     * Created in the constructor so it is non-null when initView passes it to the adapter, which
     * happens after onCreate.
     */
    private List<OrderGoods> goods;

    public RefundDialogFragment() {
        goods = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_refund;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new RefundAdapter(context, goods);
        recyclerView.setAdapter(adapter);

        refundTip.setVisibility(View.VISIBLE);
        refundTip.setText("请先刷学生卡！");
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onOkClick() {
        refundTip.setVisibility(View.VISIBLE);
        refundTip.setText("请先刷店长卡！");
    }

    @Override
    protected void onWindowSized() {
    }

    @Override
    protected DialogSize computeSize(Point screenSize) {
        // Takes 90% of the width and 72% of the height. On a 1920x1080 screen that is 1728x777.6,
        // which DialogSize cuts to 1728x777.
        return new DialogSize(screenSize.x * 0.9, screenSize.y * 0.72);
    }
}
