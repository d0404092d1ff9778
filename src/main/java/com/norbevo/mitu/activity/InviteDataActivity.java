/*
 * Shows the same five invite counters as InviteActivity above a paged list of invited users, with
 * pull-to-refresh, load-more, and a StatefulLayout for the loading, empty and error placeholders.
 * initData requests the counters and the first page. The refresh and load-more gestures and the
 * placeholder's button all go through loadlist, whose callbacks share the page field with it.
 * Tapping a user opens InviteTeamDataActivity with that user's id.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.InviteUserAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.UserInvite;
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
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "邀请数据")
public class InviteDataActivity extends BaseActivity {

    @BindView(R.id.today_invite)
    TextView mTodayInvite;
    @BindView(R.id.cumulative_invite)
    TextView mCumulativeInvite;
    @BindView(R.id.team_count)
    TextView mTeamCount;
    @BindView(R.id.today_income)
    TextView mTodayIncome;
    @BindView(R.id.cumulative_income)
    TextView mCumulativeIncome;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a successful
     * response, so a failed load-more retries the same page.
     */
    Integer page = 1;
    InviteUserAdapter mAdapter;

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new InviteUserAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getInviteData();
        // The first load takes the load-more path, so page keeps its initial 1 and no loading
        // placeholder is shown.
        loadlist("onLoadMore", mRefreshLayout);
    }

    @Override
    protected void initListeners() {

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<UserInvite>() {
            @Override
            public void onItemClick(View view, UserInvite item, int position) {
                // user_id goes through Integer.valueOf, so it must be a numeric string or
                // NumberFormatException is thrown.
                ActivityUtils.startActivity(InviteTeamDataActivity.class, "user_id", Integer.valueOf(item.getUser_id()));
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_data;
    }


    protected void getInviteData() {
        new HttpUtils().post(this, "invite/getInviteData", new TreeMap(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                mTodayInvite.setText(jsonObject.getString("today_invite"));
                mCumulativeInvite.setText(jsonObject.getString("cumulative_invite"));
                mTeamCount.setText(jsonObject.getString("team_count"));
                mTodayIncome.setText(jsonObject.getString("today_income"));
                mCumulativeIncome.setText(jsonObject.getString("cumulative_today"));
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }

    /**
     * Only "onRefresh" resets paging; any other value appends the next page. The callbacks finish
     * the spinner of the refreshLayout passed in, but toggle the gestures on mRefreshLayout.
     */
    public void loadlist(String push, final RefreshLayout refreshLayout) {
        if (push.equals("onRefresh")) {
            page = 1;
            // The loading placeholder appears only when the list is empty, so pulling to refresh a
            // filled list keeps its rows visible.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));

            }

        }

        Map<String, Object> params = new TreeMap<>();
        params.put("page", page);
        // Requests 20 rows per page; for example, the third successful call after a refresh sends
        // page 3 with pagesize 20.
        params.put("pagesize", 20);
        new HttpUtils().post(this, "invite/getInviteUserList", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserInvite> list = JSONObject.parseArray(paginate.getData(), UserInvite.class);
                // page 1 marks a first-page response: it replaces the rows, clears any
                // no-more-data state, and turns back on the gestures that the empty branch below
                // may have disabled.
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
                // Stops load-more once the held rows reach paginate's total. For example, a total
                // of 45 gives 20, then 40, then 45 rows, and the third response ends paging.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty result disables both gestures and shows an empty placeholder whose
                // button runs a fresh refresh.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
                } else {
                    mState.showContent();
                }
                // Advanced after every successful response, including page 1, so the next
                // load-more asks for page 2.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page is still the requested page here, because onError never advances it, so the
                // spinner that was started is the one that gets finished.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // An empty list gets its button back in place of the loading placeholder.
                if (mAdapter.getItemCount() == 0) {
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh", mRefreshLayout)));
                }
            }
        });

    }
}
