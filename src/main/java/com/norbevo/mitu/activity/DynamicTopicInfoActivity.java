/*
 * Shows one topic's header (image, "#name", post count) above a paged list of that topic's posts
 * loaded from "dynamic/getDynamicList". initViews reads the topic from the intent, fills the
 * header and attaches an empty adapter. initData then starts the first load. initListeners wires
 * item clicks, gates pull-to-refresh and load-more by the sticky layout's scroll position, and
 * routes both gestures into loadlist. loadlist and its callback share the page counter: a refresh
 * resets it to 1 and each successful response advances it by one, so the next load-more asks for
 * the following page. The release button opens ReleaseDynamicActivity for this topic.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.DynamicAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.DynamicTopic;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.DynamicInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "话题主页")
public class DynamicTopicInfoActivity extends BaseActivity{

    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;

    DynamicAdapter mAdapter;
    DynamicTopic mDynamicTopicInfo;
    /**
     * Number of the next page to request. It starts at 1, is set back to 1 by a refresh and goes
     * up after each successful response. An error leaves it unchanged, so a retry asks for the
     * same page again.
     */
    Integer page=1;
    @Override
    protected void initViews() {
        // The launching screen must put the topic under "dynamic_topic_info". The header, every
        // request and the release button all read from this field.
        mDynamicTopicInfo = (DynamicTopic) getIntent().getSerializableExtra("dynamic_topic_info");
        WidgetUtils.initRecyclerView(mRecyclerView,0);
        Glide.with(this).load(mDynamicTopicInfo.getImg()).apply(GlideMediaLoader.getRequestOptions()).into(img);
        name.setText("#"+ mDynamicTopicInfo.getName());
        count.setText(mDynamicTopicInfo.getCount()+"动态");
        // The adapter starts empty, so the first refresh finds zero items and shows the "querying"
        // placeholder.
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load takes the refresh path, so it starts at page 1 and shows the placeholder.
        loadlist("onRefresh",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>() {
            @Override
            public void onItemClick(View itemView, DynamicInfo item, int position) {
                // Opens the detail page and passes the clicked post under "dynamic_info".
                ActivityUtils.startActivity(DynamicInfoActivity.class,"dynamic_info",item);
            }
        });
        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float scrollPercent) {
                // Refresh is allowed only when the scroll percent is exactly 0 and load-more only
                // when it is exactly 1. Any value in between, such as 0.5, turns both off.
                if(scrollPercent==0){
                    mRefreshLayout.setEnableRefresh(true);
                }else {
                    mRefreshLayout.setEnableRefresh(false);
                }
                if(scrollPercent==1){
                    mRefreshLayout.setEnableLoadMore(true);

                }else {
                    mRefreshLayout.setEnableLoadMore(false);

                }
            }
        });
        // Each listener passes the layout it was given, so the callback can finish that layout's
        // refresh or load-more animation.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            loadlist("onRefresh",refreshlayout);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadlist("onLoadMore",refreshlayout);
        });

    }

    /**
     * With "onRefresh" the load restarts at page 1. Any other action string, such as "onLoadMore",
     * requests the current value of page.
     */
    public void loadlist(String action, RefreshLayout refreshLayout){
        if(action.equals("onRefresh")) {
            page = 1;
            // The placeholder appears only when nothing is listed yet, so a refresh over existing
            // posts keeps them visible while loading.
            if(mAdapter.getItemCount()==0){
                mState.showCustom(
                        new CustomStateOptions()
                                .image(R.drawable.default_page_4)
                                .message("查询中...")
                );
            }
        }
        // The request carries the page, type "topic", this topic's id and a page size of 10.
        Map<String, Object> map = new TreeMap<>();
        map.put("page",page);
        map.put("type","topic");
        map.put("dynamic_topic_id",mDynamicTopicInfo.getDynamic_topic_id());
        map.put("pagesize",10);
        new HttpUtils().post(this, "dynamic/getDynamicList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data,Paginate.class);
                List<DynamicInfo> data = JSONObject.parseArray(paginate.getData(),DynamicInfo.class);
                // page is read when the response arrives. A value of 1 means this answers a
                // refresh, so the list is replaced, the no-more-data flag is cleared and both
                // gestures are turned back on.
                if(page==1){
                    mAdapter.refresh(data);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else {
                    // Later pages are appended to what is already shown.
                    mAdapter.loadMore(data);
                    refreshLayout.finishLoadMore();
                }
                // Loading stops once the shown count reaches the server's total. For example, with
                // a total of 23 and pages of 10, the third page brings 23 items, 23 >= 23, so
                // there is no more. If the first page already covers the total, load-more is also
                // disabled.
                if(mAdapter.getItemCount()>=paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if(page==1){
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }

                // For an empty result, both gestures are turned off and an empty state is shown.
                // Its button runs the refresh path again on the activity's own layout.
                if(mAdapter.getItemCount()==0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions()
                            .image(R.drawable.default_page_1)
                            .message("暂无数据")
                            .buttonText("刷新")
                            .buttonClickListener(view -> {
                                loadlist("onRefresh", mRefreshLayout);
                            }));
                }else {
                    mState.showContent();
                }

                // Advancing only after success means that once the first page arrives, page
                // becomes 2 and the next load-more requests page 2.
                page += 1;
            }

            @Override
            public void onError(String msg) {
                // Shows the error message and stops whichever animation matches the current page;
                // page is not advanced.
                XToastUtils.toast(msg);
                if(page==1) {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_topic_info;
    }

    @OnClick(R.id.toReleasedynamic)
    public void onViewClicked(View view) {
        // The release page receives this topic's id under "dynamic_topic_id".
        ActivityUtils.startActivity(ReleaseDynamicActivity.class,"dynamic_topic_id",mDynamicTopicInfo.getDynamic_topic_id());
    }
}
