/*
 * Shows a paged list of records fetched from user/getMyAssetsLogList. initData makes the first
 * request, and the pull and load-more listeners call loadlist again. Each call posts the current
 * page, and the success callback then replaces or appends adapter rows, updates the footer and
 * state layout, and increments page. The page field is the shared cursor: refresh resets it to 1,
 * success advances it, and failure leaves it so the same page is requested again.
 */
package com.norbevo.mitu.activity;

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

/**
 * Lists the user's asset log entries for assets_type 2 (the balance that is withdrawn), twenty per page, with pull-to-refresh and
 * load-more.
 */
@Page(name = "提现记录")
public class WithdrawListActivity extends BaseActivity{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty in initViews; its item count drives both the end-of-data check and the empty
     * view.
     */
    UserAssetsLogAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    //初始页数
    Integer page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    protected void initViews() {
        //列表数据
        WidgetUtils.initRecyclerView(mRecyclerView,1);
        mAdapter = new UserAssetsLogAdapter(new ArrayList<>(),this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load passes onLoadMore, so page is not reset and no loading image is shown.
        // Since page starts at 1, the success branch still replaces the rows and calls
        // finishRefresh.
        loadlist("onLoadMore",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        //刷新动作
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh",refreshLayout));
        //加载动作
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore",refreshLayout));
    }

    /**
     * Only the exact string onRefresh resets page to 1; any other type keeps the current page.
     * refreshLayout is the layout whose animation gets finished.
     */
    public void loadlist(String type,RefreshLayout refreshLayout){
        if (type.equals("onRefresh")){
            //如果是下拉，把页数设置为1
            page = 1;
            //判断是否空，空则显示加载动画
            if (mAdapter.getItemCount() == 0){
                // The loading image appears only over an empty list, so a refresh over existing
                // rows keeps them on screen.
                mState.showCustom( new CustomStateOptions()
                        .image(R.drawable.default_page_4)
                        .message("查询中...")
                );
            }
        }
        Integer assets_type = 2;
        // TreeMap sends the three parameters in sorted key order: assets_type, page, pagesize.
        Map<String,Object> map = new TreeMap<>();
        map.put("page",page);
        map.put("assets_type",assets_type);
        map.put("pagesize",20);
        new HttpUtils().post(this, "user/getMyAssetsLogList",map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<UserAssetsLog> userAssetsLogList = JSONObject.parseArray(paginate.getData(),UserAssetsLog.class);
                // page still holds the requested number here because the increment comes last, so
                // page 1 replaces the rows and any later page appends.
                if (page == 1){
                    //刷新动画
                    mAdapter.refresh(userAssetsLogList);
                    refreshLayout.finishRefresh();
                    // Clears an earlier no-more-data footer and re-enables the gestures the empty
                    // branch may have turned off, so a refresh restores normal paging.
                    refreshLayout.resetNoMoreData();
                    //初始化加载
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else {
                    //添加新的数据
                    mAdapter.loadMore(userAssetsLogList);
                    //加载动画
                    refreshLayout.finishLoadMore();
                }
                //判断是否获取全部
                int count = mAdapter.getItemCount();
                // With total 45 and pages of 20, the count goes 20, 40, 45. Only after the third
                // page is 45 >= 45, so the footer switches to no more data. An empty result with
                // total 0 also meets this test.
                if (count >= paginate.getTotal()) {
                    //没有数据了
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                //判断是否空，空则显示空图片
                if (mAdapter.getItemCount() == 0){
                    // While the list is empty both gestures are off. The button calls loadlist
                    // with onRefresh, which resets page and shows the loading image.
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom( new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh",mRefreshLayout))
                    );
                }else {
                    mState.showContent();
                }
                //页数加1
                page ++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
                // page was not incremented, so it still names the failed request and picks which
                // animation to stop.
                if (page == 1){
                    //刷新动画
                    refreshLayout.finishRefresh();
                }else {
                    //加载动画
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
