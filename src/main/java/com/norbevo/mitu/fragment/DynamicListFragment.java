/*
 * Shows a paged list of dynamic posts of one type in a pull-to-refresh list, with loading, empty
 * and content states. The type comes from the fragment arguments in onAttach. initViews builds the
 * adapter, initData starts the first load, and initListeners wires item clicks and the refresh and
 * load-more gestures. Every load goes through loadlist, which posts page, type and page size to
 * dynamic/getDynamicList and then replaces or appends adapter data. The shared page field is reset
 * to 1 by a refresh and advanced only after a successful response.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.DynamicAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.DynamicInfoActivity;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DynamicListFragment extends BaseFragment {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state) StatefulLayout mState;
    public DynamicAdapter mAdapter;
    String type;
    /**
     * Page number for the next request, counted from 1. onSuccess increments it, so after page 1
     * has loaded it holds 2.
     */
    Integer page = 1;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // With no arguments bundle, type keeps its null default. A bundle without a "type" key
        // yields "city".
        if (getArguments()!=null){
            type=getArguments().getString("type","city");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }


    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initData() {
        // The first load goes through the refresh path, so page is reset to 1 and the querying
        // placeholder shows while the adapter is empty.
        loadlist("onRefresh",mRefreshLayout);
    }

    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>(){
            @Override
            public void onItemClick(View view, DynamicInfo itemData, int position) {
                // Passes the clicked item to DynamicInfoActivity under the key dynamic_info.
                ActivityUtils.startActivity(DynamicInfoActivity.class, "dynamic_info",itemData);
            }
        });
        mRefreshLayout.setOnRefreshListener(layout -> loadlist("onRefresh",layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    public void loadlist(String action, RefreshLayout refreshLayout){
        // Only a refresh resets paging; a load-more reuses the current page value.
        if (action.equals("onRefresh")){
            page=1;
            if (mAdapter.getItemCount()==0){
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        // TreeMap keeps the parameters sorted by key: page, pagesize, type.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("pagesize", 10);
        new HttpUtils().post(getContext(),"dynamic/getDynamicList" , map, new Callback1(){
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate= JSONObject.parseObject(response.data,Paginate.class);
                List<DynamicInfo> listData = JSONObject.parseArray(paginate.getData(),DynamicInfo.class);
                // page still holds the number just requested, so 1 means the adapter contents are
                // replaced. Load-more is re-armed here after any earlier no-more-data state.
                if (page==1){
                    mAdapter.refresh(listData);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else{
                    mAdapter.loadMore(listData);
                    refreshLayout.finishLoadMore();
                }
                // Example: with a total of 25 and 10 per page, page 3 brings the adapter to 25
                // items and load-more is closed. If page 1 already holds everything, load-more is
                // switched off entirely.
                if (mAdapter.getItemCount()>=paginate.getTotal()){
                    refreshLayout.finishLoadMoreWithNoMoreData();//数据已经全部加载，不能再次触发加载更多
                    if (page==1){
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // An empty result disables both gestures, and the empty state's button starts a
                // new page-1 load. A later non-empty page 1 re-enables both gestures.
                if (mAdapter.getItemCount()==0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh",mRefreshLayout)));
                }else{
                    mState.showContent();
                }
                page++;
            }

            @Override
            public void onError(String errMsg) {
                XToastUtils.toast(errMsg);
                // page was not advanced, so the next attempt requests the same page. This only
                // stops the spinner that matches the kind of request.
                if (page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


}
