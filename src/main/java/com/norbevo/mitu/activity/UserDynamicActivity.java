/*
 * Shows one user's dynamics as a paged list with pull-to-refresh and load-more. onCreate reads the
 * user id and display name from the launching intent. initViews sets the title and adapter.
 * initListeners hooks item clicks and both refresh gestures, and every fetch goes through
 * loadlist. loadlist posts the page number and user id to the dynamic list endpoint, then replaces
 * or appends rows and switches the state layout between loading, empty and content views. The page
 * field is shared by requests and callbacks and holds the next page to fetch after each success.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.DynamicAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.DynamicInfo;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "我的动态")
public class UserDynamicActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    @BindView(R.id.toReleasedynamic)
    View toReleasedynamic;
    DynamicAdapter mAdapter;
    private String name;
    private Integer user_id;
    private Integer page=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // An int extra of 0, or no int extra, falls back to a String extra under the same key; if
        // that is also absent, Integer.parseInt(null) throws NumberFormatException.
        user_id=getIntent().getIntExtra("user_id",0);
        if (user_id==0){
            user_id=Integer.parseInt(getIntent().getStringExtra("user_id"));
        }
        name=getIntent().getStringExtra("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(name+"的动态");
        // The publish button is made visible only when name equals "我的"; otherwise it keeps its
        // layout visibility.
        if (name.equals("我的")){
            toReleasedynamic.setVisibility(View.VISIBLE);
        }
        WidgetUtils.initRecyclerView(mRecyclerView,1);
        mAdapter=new DynamicAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses the load-more path while page is still 1, so no loading placeholder
        // is shown, yet the callback still takes its page==1 branch and replaces the list.
        loadlist("onLoadMore",mRefreshLayout);
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicInfo>() {
            @Override
            public void onItemClick(View itemView, DynamicInfo item, int position) {
                // Opens the detail screen and passes the clicked item under the "dynamic_info"
                // extra.
                ActivityUtils.startActivity(DynamicInfoActivity.class,"dynamic_info",item);
            }
        });
        //开启下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh",refreshLayout);
        });

        //开启加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore",refreshLayout);
        });
    }

    /**
     * loadtype only decides whether page is reset and the placeholder shown. How rows are merged
     * depends on page itself, so any call made while page is 1 replaces the list.
     */
    public void loadlist(String loadtype,RefreshLayout refreshLayout){
        if (loadtype.equals("onRefresh")){
            page=1;
            // The placeholder covers only an empty list; a refresh over existing rows keeps them
            // on screen.
            if (mAdapter.getItemCount()==0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        // Request body holds the page number, the "user" type, the target user id and a fixed page
        // size of 20.
        Map<String, Object> map = new TreeMap<>();
        map.put("page",page);
        map.put("type","user");
        map.put("user_id",user_id);
        map.put("pagesize",20);
        new HttpUtils().post(this,"dynamic/getDynamicList",map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicInfo> dataList= JSONObject.parseArray(paginate.getData(),DynamicInfo.class);
                // page still holds the number just requested, since it is incremented only at the
                // end of this callback.
                if (page==1){
                    mAdapter.refresh(dataList);
                    refreshLayout.finishRefresh();
                    // Re-enables both gestures and clears any no-more flag left by an earlier
                    // empty or exhausted result.
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                }else{
                    mAdapter.loadMore(dataList);
                    refreshLayout.finishLoadMore();
                }
                // Stops load-more once every row is loaded. With total 45, the pages give 20, 40,
                // then 45 rows, and the third response meets 45 >= 45.
                if (mAdapter.getItemCount()>=paginate.getTotal()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty result disables both gestures, so the empty view's button is the only
                // way to reload.
                if (mAdapter.getItemCount()==0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh",mRefreshLayout)));
                }else{
                    mState.showContent();
                }
                // Advances only on success, so after a failure the next load-more asks for the
                // same page again.
                page++;
            }

            @Override
            public void onError(String errorContent) {
                XToastUtils.toast(errorContent);
                // Closes whichever gesture was running, judged from page rather than loadtype.
                if (page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A failed refresh of an empty list puts the retry button back in place of the
                // loading placeholder.
                if (loadtype.equals("onRefresh") && mAdapter.getItemCount()==0){
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(errorContent).buttonText("刷新").buttonClickListener(view -> loadlist("onRefresh",mRefreshLayout)));
                }
            }
        });
    }

    @OnClick({R.id.toReleasedynamic})
    public void onViewClicked(View view) {
        // The annotation binds only the publish button, so any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.toReleasedynamic:
                ActivityUtils.startActivity(ReleaseDynamicActivity.class);
                break;
        }
    }
}
