/*
 * Shows the current user's friends, 20 per page, in a pull-to-refresh list with loading, empty and
 * content states. initViews sets up the adapter and initData triggers the first refresh.
 * initListeners wires item clicks and the refresh and load-more gestures, and both gestures call
 * loadlist. loadlist posts page, the fixed type "friend" and the page size to user/getUserList,
 * then replaces or appends adapter data from the paginated response. The shared page field is
 * reset by a refresh and advanced only on success.
 */
package com.norbevo.mitu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.FriendAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Friend;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FriendFragment extends BaseFragment {
    public FriendAdapter mAdapter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state) StatefulLayout mState;
    /**
     * Page number for the next request, counted from 1. It is incremented after each successful
     * response.
     */
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new FriendAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadlist("onRefresh",mRefreshLayout);
    }

    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Friend>(){
            @Override
            public void onItemClick(View view, Friend itemData, int position) {
                // Opens the female user's profile when the friend record has one, otherwise the
                // male user's. The chosen User is passed as user_info.
                User user=itemData.getFemale_user_info()!=null?itemData.getFemale_user_info():itemData.getMale_user_info();
                XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info",user).navigation();
            }
        });
        mRefreshLayout.setOnRefreshListener(layout -> loadlist("onRefresh",layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    public void loadlist(String action, RefreshLayout refreshLayout){
        // Only a refresh resets page to 1, and only while the list is empty does it show the
        // querying placeholder.
        if (action.equals("onRefresh")){
            page=1;
            if (mAdapter.getItemCount()==0){
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", "friend");
        map.put("pagesize", 20);
        new HttpUtils().post(getContext(),"user/getUserList" , map, new Callback1(){
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate= JSONObject.parseObject(response.data,Paginate.class);
                List<Friend> listData = JSONObject.parseArray(paginate.getData(),Friend.class);
                // page is still the number just requested, so 1 replaces the adapter contents and
                // re-arms load-more after a previous no-more-data state.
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
                // Example: with a total of 45 and 20 per page, page 3 brings the adapter to 45 and
                // further load-more is refused. Load-more is not disabled here even when page 1
                // already covers the total.
                if (mAdapter.getItemCount()>=paginate.getTotal()){
                    refreshLayout.finishLoadMoreWithNoMoreData();//数据已经全部加载，不能再次触发加载更多
                }
                // An empty list turns off both gestures and shows an empty state whose button
                // starts a new page-1 load. A non-empty page 1 turns both gestures back on.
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
                // page is left unchanged, so a retry asks for the same page. The branch only
                // closes the matching spinner.
                if (page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }
}
