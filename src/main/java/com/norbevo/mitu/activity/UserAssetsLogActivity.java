/*
 * Shows a paged list of the user's asset records, of one type chosen by the launching intent.
 * loadlist handles the paging: page starts at 1, is reset to 1 by a pull-to-refresh, and goes up
 * by one after each successful response. Refresh and load-more on the SmartRefreshLayout both call
 * loadlist, as does the first load from initData. The StatefulLayout switches between a loading
 * state, an empty state with a retry button, and the list.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.UserAssetsLogAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.UserAssetsLog;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "资产记录")
public class UserAssetsLogActivity extends BaseActivity {
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    UserAssetsLogAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and grows only on success, so a failed request is
     * retried with the same page.
     */
    Integer page = 1;

    int assets_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type can arrive as an int or as a string extra. A result of 0 means no int was sent,
        // so the string form is parsed, e.g. "2" gives 2. If neither is present, parseInt receives
        // null and throws NumberFormatException.
        assets_type = getIntent().getIntExtra("assets_type", 0);
        if (assets_type == 0){
            assets_type = Integer.parseInt(getIntent().getStringExtra("assets_type"));
        }
        // assets_type is set before super.onCreate, so setup the base class runs from there
        // already sees it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_assets_log;
    }

    @Override
    protected void initViews() {

        String title = "";
        // 1 gives the gold coin title and 2 the points title; any other type leaves the title
        // empty.
        switch (assets_type){
            case 1:
                title = "金币明细";
                break;
            case 2:
                title = "积分明细";
                break;
        }

        mTitleBar.setTitle(title);

        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new UserAssetsLogAdapter(new ArrayList<>(), this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses the load-more path while page is still 1, so it skips the loading
        // placeholder but is still handled as a first page in onSuccess.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh", refreshLayout);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore", refreshLayout);
        });
    }

    public void loadlist(String type, RefreshLayout refreshLayout) {
        // The loading placeholder appears only for a refresh on an empty list, so refreshing data
        // already shown keeps it visible.
        if (type.equals("onRefresh")) {
            page = 1;
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中..."));
            }
        }
        Map<String, Object> args = new TreeMap<>();
        args.put("page", page);
        args.put("assets_type", assets_type);
        args.put("pagesize", 20);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(this, "user/getMyAssetsLogList", args, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserAssetsLog> list = JSONObject.parseArray(paginate.getData(), UserAssetsLog.class);
                // A first page replaces the list and re-enables refresh and load-more, which an
                // earlier empty result may have turned off; later pages are appended.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Stops paging once the loaded items reach the server total. With total 45 and
                // page size 20, the counts are 20 after page 1, 40 after page 2 and 45 after page
                // 3, which ends loading.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // With no items, both gestures are disabled, and the empty state's button starts a
                // refresh from page 1.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> {
                                loadlist("onRefresh", mRefreshLayout);
                            }));
                } else {
                    mState.showContent();
                }
                // Incremented last, so the next load-more asks for the following page.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page was not advanced on failure, so its value tells which gesture to finish.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
