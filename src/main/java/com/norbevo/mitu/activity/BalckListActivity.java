/*
 * Shows a paged list of the users the current user has blacklisted and removes a tapped user after
 * a confirm dialog. BaseActivity's onCreate calls initViews, initData and initListeners in that
 * order, so the adapter exists before the first request and before the row click listener is
 * attached. Every load goes through loadlist, which shares the page field with its response
 * callbacks: a refresh resets it to 1, each successful response advances it by one, and a failed
 * response leaves it as it was. A successful removal reloads the list from page 1.
 */
package com.norbevo.mitu.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.UserBlackAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.UserBlack;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 黑名单：分页列出我拉黑的用户，点一行确认后移出黑名单
 */
@Page(name = "黑名单")
public class BalckListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    StatefulLayout mState;
    UserBlackAdapter mAdapter;
    /**
     * Number of the next page to request, starting at 1. The callbacks in loadlist read it to
     * choose between replacing and appending rows.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balck_list;
    }

    @Override
    protected void initViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mState = findViewById(R.id.state);
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new UserBlackAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load passes "onLoadMore", so page keeps its initial 1 and no loading
        // placeholder is shown. The response is still handled as a first page because page equals
        // 1.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        // Confirming calls Black with the row's user_id and true. Cancelling only closes the
        // dialog.
        mAdapter.setOnItemClickListener((itemView, item, position) -> DialogLoader.getInstance().showConfirmDialog(
                this,
                "将 " + item.getPull_black_user_info().getName() + " 移出黑名单？",
                "移出",
                (dialog, which) -> {
                    dialog.dismiss();
                    Api.getInstance().Black(this, item.getPull_black_user_info().getUser_id(), true, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            XToastUtils.toast(response.msg);
                            // The list is reloaded from page 1 so the removed user disappears; the
                            // adapter itself does not drop the row.
                            loadlist("onRefresh", mRefreshLayout);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                },
                "取消",
                (dialog, which) -> dialog.dismiss()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    public void loadlist(String push, RefreshLayout refreshLayout) {
        // Any other value keeps the current page, which is how both the first load and load-more
        // continue from it.
        if (push.equals("onRefresh")) {
            page = 1;
            // The loading placeholder appears only when no rows are listed yet. A pull-to-refresh
            // over existing rows keeps them on screen.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page", page);
        params.put("type", "black");
        params.put("pagesize", 20);
        new HttpUtils().post(this, "user/getUserList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserBlack> list = JSONObject.parseArray(paginate.getData(), UserBlack.class);
                // page still holds the requested number here because it is only advanced at the
                // end of this callback. Page 1 replaces the list and clears any earlier
                // no-more-data state.
                if (page == 1) {
                    mAdapter.refresh(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    // These turn back on the gestures that an earlier empty result switched off.
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(list);
                    refreshLayout.finishLoadMore();
                }
                // Example: total 45 with pagesize 20. After pages 1 and 2 the list holds 40 rows,
                // so loading continues. After page 3 it holds 45, and 45 >= 45 stops further
                // load-more.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // With no rows both gestures are off, so the empty view's 刷新 button is the only
                // way to reload.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                // This runs only on success, so the next load-more asks for the following page.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page was not advanced, so the next attempt requests the same page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
