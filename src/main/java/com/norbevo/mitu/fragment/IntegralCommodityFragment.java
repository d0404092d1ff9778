/*
 * Shows a two-column grid of commodities from "mall/getIntegralCommodityList", 20 per page, for
 * the type given in the arguments. Tapping a commodity opens IntegralOrderSubmitActivity with that
 * item. initData loads the first page through the load-more path. Later, pull-to-refresh resets to
 * page 1 and replaces the grid, while load-more appends. The shared page field advances after
 * every successful response.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.IntegralCommodityAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.IntegralOrderSubmitActivity;
import com.norbevo.mitu.entity.Basic.IntegralCommodity;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IntegralCommodityFragment extends BaseFragment {

    /**
     * Read from the "type" argument (default 1) and sent as the request's type.
     */
    int type = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    IntegralCommodityAdapter mAdapter;
    /**
     * Next page to request: set to 1 when a refresh starts and incremented after each successful
     * response.
     */
    int page = 1;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_commodity;
    }

    @Override
    protected void initViews() {
        // Two columns.
        WidgetUtils.initGridRecyclerView(mRecyclerView, 2, 0);
        mAdapter = new IntegralCommodityAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first page loads as a load-more and is appended to the empty adapter; the total
        // check then decides whether load-more stays enabled.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((view, commodity, position) -> {
            // The tapped commodity is passed as the extra "integral_commodity".
            ActivityUtils.startActivity(IntegralOrderSubmitActivity.class, "integral_commodity", commodity);
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh", refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore", refreshLayout);
        });
    }

    /**
     * action is "onRefresh" or "onLoadMore"; the request's type is the field.
     */
    public void loadlist(String action, RefreshLayout refreshLayout) {
        if (action.equals("onRefresh")) {
            page = 1;
        }
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("pagesize", 20);
        new HttpUtils().post(getContext(), "mall/getIntegralCommodityList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);

                List<IntegralCommodity> entities = JSONObject.parseArray(paginate.getData(), IntegralCommodity.class);
                // A refresh clears the no-more-data flag without comparing against the total; only
                // the load-more branch checks the total.
                if (action.equals("onRefresh")) {
                    mAdapter.refresh(entities);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    mAdapter.loadMore(entities);
                    // Example: with a total of 25, the first page gives 20 rows (< 25) and
                    // load-more stays on; the second brings 25 rows, so no more data is shown.
                    if (mAdapter.getItemCount() >= paginate.getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Example: a refresh sets page to 1 before the request, and a successful reply
                // moves it to 2 for the next load-more.
                page++;
            }

            @Override
            public void onError(String msg) {
                // page is not advanced on error, so the next gesture asks for the same page.
                XToastUtils.toast(msg);
                if (action.equals("onRefresh")) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }
}
