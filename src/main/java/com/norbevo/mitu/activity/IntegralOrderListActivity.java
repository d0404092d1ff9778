/*
 * Shows the user's points-redemption records as a paged list of 20 rows per page, with
 * pull-to-refresh and load-more driven by one SmartRefreshLayout. Every load goes through
 * loadlist, which shares the page counter with its callbacks. A refresh resets page to 1, and each
 * successful response increments it. The response's total decides when load-more is turned off.
 * When the list ends up empty, a placeholder with a refresh button replaces the content and both
 * gestures are disabled until a later load returns rows.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.IntegralOrderAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.IntegralOrder;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "兑换记录")
public class IntegralOrderListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state) StatefulLayout mState;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    IntegralOrderAdapter mAdapter;
    /**
     * Next page to request. It is 1-based and changed only by a refresh reset and by a successful
     * response.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_list;
    }

    @Override
    protected void initViews(){
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter  = new IntegralOrderAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load passes "onLoadMore" so no "querying" placeholder is shown and page is not
        // reset. Page is already 1, so the response still takes the first-page branch.
        loadlist("onLoadMore",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh",refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore",refreshLayout);
        });
    }

    public void loadlist(String action,RefreshLayout refreshLayout){
        if (action.equals("onRefresh")) {
            page = 1;
            // The placeholder is shown only when nothing is listed yet; on a refresh of a filled
            // list the old rows stay visible until the response arrives.
            if (mAdapter.getItemCount()==0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page",page);
        params.put("pagesize",20);

        new HttpUtils().post(this, "mall/getIntegralOrderList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data is a Paginate whose data field holds the JSON array of records
                // and whose total is the full record count.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<IntegralOrder> list = JSONObject.parseArray(paginate.getData(),IntegralOrder.class);


                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    // Clears a no-more-data state left by an earlier load, so paging works again
                    // after a refresh.
                    refreshLayout.resetNoMoreData();
                    // Re-enables the gestures that the empty-state branch below may have disabled.
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Example with a total of 45: after page 1 there are 20 rows, after page 2 there
                // are 40, and after page 3 there are 45, which is at least 45, so load-more stops.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (mAdapter.getItemCount() == 0) {
                    // Both gestures are disabled while empty; only the placeholder's button can
                    // load again, and it does so through a refresh.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> {
                                loadlist("onRefresh",mRefreshLayout);
                            })
                    );
                } else {
                    mState.showContent();
                }
                // Incremented only on success, so after a failed load the same page is requested
                // again.
                page++;
            }
            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
                // page tells which indicator is running: while page is 1 a refresh was pending,
                // and otherwise a load-more was.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
