/*
 * Lists interaction messages page by page, 20 per request, and opens the related post when an item
 * is tapped. loadlist serves both pull-to-refresh and load-more through a shared page counter. It
 * replaces the list when page is 1 and appends otherwise. A StatefulLayout covers the list with a
 * loading or empty placeholder. While the list is empty, both pull gestures are switched off and
 * the placeholder offers a button to reload.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.DynamicInteractiveAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.DynamicInteractive;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "互动消息")
public class DynamicInteractionActivity extends BaseActivity{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    DynamicInteractiveAdapter mAdapter;
    /**
     * Next page to request; reset by a refresh and advanced only after a successful load.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_interaction;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        mAdapter = new DynamicInteractiveAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // page already starts at 1, so this first call fetches page 1 and its result is handled
        // like a refresh, only without the loading placeholder that "onRefresh" would show.
        loadlist("onLoadMore",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInteractive>() {
            @Override
            public void onItemClick(View itemView, DynamicInteractive item, int position) {
                // Opens the detail screen using the id of the post the interaction refers to.
                Api.getInstance().toDynamicInfo(DynamicInteractionActivity.this,item.getDynamic_info().getDynamic_id());
            }
        });
        //下拉刷新回调
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh",refreshLayout);
        });
        //加载更多回调
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore",refreshLayout);
        });
    }

    public void loadlist(String action, RefreshLayout refreshLayout){
        switch (action) {
            case "onRefresh":
                page = 1;
                // The loading placeholder replaces only an empty list; when items are showing, the
                // pull spinner is the only indicator.
                if(mAdapter.getItemCount()==0){
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_4)
                            .message("查询中...")
                    );
                }
                break;
            default:
                break;
        }
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("pagesize",20);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(this, "dynamic/getDynamicInteractiveList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 res) {
                Paginate paginate = JSONObject.parseObject(res.data, Paginate.class);
                List<DynamicInteractive> dynamicInteractiveList = JSONObject.parseArray(paginate.getData(), DynamicInteractive.class);
                // A first page turns both gestures back on, since the empty branch below may have
                // turned them off.
                if (page == 1) {
                    mAdapter.refresh(dynamicInteractiveList);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(dynamicInteractiveList);
                    refreshLayout.finishLoadMore();
                }
                //数据全部加载完毕
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                //定位不到数据,显示占位图
                if (mAdapter.getItemCount()==0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(view -> {
                                loadlist("onRefresh",mRefreshLayout);
                            })
                    );
                }else{
                    mState.showContent();
                }
                page++;
            }
            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page is not advanced, so the next pull asks for the same page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
