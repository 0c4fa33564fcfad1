/*
 * Shows the reservation records that the server returns for the current token. initViews inflates
 * and binds the layout. initState sets the head bar and attaches a ReserveAdapter over the
 * reserves list, and initData starts the request. showReserves later notifies that adapter, so
 * initState must have created it before a response is shown. An empty result only shows a message;
 * a non-empty one replaces the list contents.
 */
package com.quavivex.app.canteen.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.LogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.adapter.ReserveAdapter;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.http.Result;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.Reserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReserveRecordsActivity extends CanteenBaseActivity {
    @BindView(R.id.rlv_reserve)
    RecyclerView reserveListView;

    private ReserveAdapter adapter;
    /**
     * The adapter holds this same list instance, so updates must clear and refill it in place
     * rather than assign a new list.
     */
    private List<Reserve> reserves = new ArrayList<>();

    @Override
    public void initViews() {
        setContentView(R.layout.activity_reserve_records);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        loadReserves();
    }

    @Override
    protected void initState() {
        super.initState();
        HeadBar headBar = findViewById(R.id.headBar);
        headBar.setTitle("预定总量");
        headBar.hideBackIcon();

        reserveListView.setHasFixedSize(true);
        reserveListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReserveAdapter(context, reserves);
        reserveListView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadReserves() {
        // The request is subscribed on an io thread and observed on the main thread, so
        // handleResult may update the adapter directly.
        HttpHelper.reserveList(BaseApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(this, "正在查询数据...") {
                    @Override
                    protected void handleResult(Result result) {
                        try {
                            JSONObject json = JSON.parseObject(result.getData());
                            // If the payload has no "reserves" key, nothing is shown at all, not
                            // even the empty message.
                            if (json.containsKey("reserves")) {
                                // This local list shadows the reserves field; showReserves copies
                                // it into the field.
                                List<Reserve> reserves = JSON.parseArray(json.getString("reserves"), Reserve.class);
                                if (reserves.isEmpty()) {
                                    showMessage("没有查询到预定！");
                                } else {
                                    showReserves(reserves);
                                }
                            }
                        } catch (Exception e) {
                            logger.error("预定查询解析失败！", e);
                        }
                    }
                });
    }

    private void showReserves(List<Reserve> reserves) {
        // A null or empty argument keeps the current contents and skips the adapter refresh.
        if (reserves != null && !reserves.isEmpty()) {
            this.reserves.clear();
            this.reserves.addAll(reserves);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The message is written to the logger and also passed to both LogUtil display calls.
     */
    private void showMessage(String message) {
        logger.debug(message);
        LogUtil.show(message);
        LogUtil.showToast(message);
    }
}
