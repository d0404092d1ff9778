/*
 * Lists heartbeat records, 20 per page, from user/getUserList. The record type is be_heartbeat by
 * default or is set from the fragment arguments. loadlist handles every load and updates the
 * adapter, the refresh layout and the state view from the paginated response. For type
 * be_heartbeat, when the signed-in user is not a member, a successful non-empty first page hides
 * the list. A tip box takes its place, showing the total and up to four avatars, and its button
 * opens the member dialog. The shared page field is reset by a refresh and advanced only on
 * success.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.HeartbeatAdapter;
import com.norbevo.mitu.Adapter.VagueAvatarAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Heartbeat;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeartbeatFragment extends BaseFragment {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.total) TextView mTotal;
    @BindView(R.id.state) StatefulLayout mState;
    @BindView(R.id.vague_avatar_recycler_view) RecyclerView mVagueAvatarRecyclerView;
    @BindView(R.id.member_tip_box) LinearLayout mMemberTipBox;
    HeartbeatAdapter mAdapter;
    /**
     * Used when no arguments bundle is set, and also the fallback when the bundle has no "type"
     * key.
     */
    String type="be_heartbeat";
    Integer page = 1;

    /**
     * Feeds the four-column avatar grid inside the member tip box.
     */
    VagueAvatarAdapter mVagueAvatarAdapter;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (getArguments()!=null){
            type=getArguments().getString("type","be_heartbeat");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heartbeat;
    }


    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mVagueAvatarRecyclerView,4,0);
        mVagueAvatarAdapter=new VagueAvatarAdapter();
        mVagueAvatarRecyclerView.setAdapter(mVagueAvatarAdapter);
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        // The adapter receives the current type string at this point. Reassigning the field later
        // does not change the value the adapter holds.
        mAdapter = new HeartbeatAdapter(new ArrayList<>(),type);
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void initData() {
        // The first load uses the load-more path, so the querying placeholder is not shown. page
        // is already 1, so the callback still treats the response as the first page.
        loadlist("onLoadMore",mRefreshLayout);
    }

    protected void initListeners() {
        mAdapter.setOnItemClickListener((view, itemData, position) -> {
            // For be_heartbeat the record's user_info is opened; for any other type its
            // be_heartbeat_user_info is opened.
            User user= type.equals("be_heartbeat")?itemData.getUser_info():itemData.getBe_heartbeat_user_info();
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", user).navigation();
        });
        mRefreshLayout.setOnRefreshListener(layout -> loadlist("onRefresh",layout));
        mRefreshLayout.setOnLoadMoreListener(layout -> loadlist("onLoadMore", layout));
    }

    public void loadlist(String action, RefreshLayout refreshLayout){
        if (action.equals("onRefresh")){
            page=1;
            if (mAdapter.getItemCount()==0){
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("pagesize", 20);
        new HttpUtils().post(getContext(),"user/getUserList" , map, new Callback1(){
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate= JSONObject.parseObject(response.data,Paginate.class);
                List<Heartbeat> listData = JSONObject.parseArray(paginate.getData(),Heartbeat.class);
                // page is still the number just requested, so 1 replaces the data and re-arms
                // load-more.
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
                // Example: with a total of 30 and 20 per page, page 2 brings the adapter to 30 and
                // load-more is closed.
                if (mAdapter.getItemCount()>=paginate.getTotal()){
                    refreshLayout.finishLoadMoreWithNoMoreData();//数据已经全部加载，不能再次触发加载更多
                }
                if (mAdapter.getItemCount()==0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh",mRefreshLayout)));
                }else {
                    mState.showContent();
                    // The member gate is decided only for the first page, using the page number
                    // before the increment below.
                    if (page==1) {
                        // Non-members viewing be_heartbeat see the tip box instead of the list.
                        // The list data is still loaded, only hidden.
                        if (type.equals("be_heartbeat") && !com.norbevo.mitu.my.User.getInstance().getUserInfo().getIs_member()) {
                            mRefreshLayout.setVisibility(View.GONE);
                            mMemberTipBox.setVisibility(View.VISIBLE);
                            List<String> avatarList=new ArrayList<>();
                            // Takes at most four avatars for the grid: 7 records give 4, and 2
                            // records give 2.
                            for (int i = 0; i < Math.min(listData.size(), 4); i++) {
                                avatarList.add(listData.get(i).getUser_info().getAvatar());
                            }
                            // Shows the total reported by the server, not the number of records
                            // loaded.
                            mTotal.setText(Integer.toString(paginate.getTotal()));
                            mVagueAvatarAdapter.refresh(avatarList);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mMemberTipBox.setVisibility(View.GONE);
                        }
                    }
                }
                page++;
            }

            @Override
            public void onError(String errMsg) {
                XToastUtils.toast(errMsg);
                // page was not advanced, so a retry requests the same page. Only the spinner
                // matching the request kind is stopped.
                if (page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    @OnClick(R.id.toMember1)
    public void onViewClicked(View view) {
        // Opens the member commodity dialog from the tip box button.
        Dialog.createMemberCommodityDialog(getContext(),3);
    }
}
