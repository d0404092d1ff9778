/*
 * Shows a paged list of users from the "user/getHomeList" request and opens a user's detail page
 * when a row is tapped. The type and screen filters come from the fragment arguments. initViews
 * starts a location request and shows a "locating" placeholder; the first location result that
 * arrives before any load triggers page 1. After that, pull-to-refresh and load-more both call
 * loadlist. loadlist sends page, type, filters, a page size of 20 and, when the fix succeeded, the
 * position and address. Its callback replaces or appends rows and switches the state layout
 * between the list and an empty view with a retry button.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.norbevo.mitu.Adapter.HomeListAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.Basic.UserScreen;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.LocationUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeListFragment extends BaseFragment {

    /**
     * Next page to request: set to 1 when a refresh starts and to one past the answered page after
     * each successful response.
     */
    Integer page = 1;
    /**
     * Sent as the request's "type"; replaced by the "type" argument when arguments exist.
     */
    String type = "recommend";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    HomeListAdapter mAdapter;
    @BindView(R.id.state)
    StatefulLayout mState;
    /**
     * Set to true at the start of every loadlist call, so later location updates only store the
     * position and do not reload.
     */
    Boolean isLoaded = false;
    /**
     * Latest location result, stays null until the first callback; read each time a request is
     * built, so a refresh sends the newest position.
     */
    AMapLocation mMapLocation;
    /**
     * Filters from the "user_screen" argument, converted to JSON by fastjson as the request's
     * "screen"; left null when there are no arguments.
     */
    public UserScreen mUserScreen;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Without arguments both fields keep their defaults.
        if (getArguments() != null) {
            mUserScreen = (UserScreen) getArguments().getSerializable("user_screen");
            type = getArguments().getString("type", "recommend");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }


    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new HomeListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Results come back through mRefreshMapLocationListener once it is registered in
        // initListeners.
        LocationUtils.get().startLocation(getActivity());
        // This placeholder stays until a loadlist call replaces it with the loading, content or
        // empty view.
        mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_5).message("定位中..."));
    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((view, user, position) -> {
            // The tapped User is passed as the serializable extra "user_info" of the routed page.
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", user).navigation();
        });
        mRefreshLayout.setOnRefreshListener((layout) -> {
            // Both gestures go through loadlist and pass the layout that fired, so the right
            // spinner is finished.
            loadlist("onRefresh", layout);
        });
        mRefreshLayout.setOnLoadMoreListener((layout) -> {
            loadlist("onLoadMore", layout);
        });
        // Removed again in onDestroyView, so location updates do not reach this fragment after its
        // views are gone.
        LocationUtils.get().addRefreshMapLocationListener(mRefreshMapLocationListener);
    }

    // Loads the list once the first location result arrives
    LocationUtils.refreshMapLocationListener mRefreshMapLocationListener = new LocationUtils.refreshMapLocationListener() {
        @Override
        public void onRefreshMapLocation(AMapLocation mapLocation) {
            mMapLocation = mapLocation;
            if (isLoaded == false) {
                loadlist("onRefresh", mRefreshLayout);
            }
        }
    };


    /**
     * "onRefresh" restarts at page 1; any other action requests the current value of page.
     */
    public void loadlist(String action, RefreshLayout refreshLayout) {
        if (action.equals("onRefresh")) {
            page = 1;
            // The loading placeholder appears only over an empty list, so a pull-to-refresh over
            // existing rows keeps them visible.
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        isLoaded = true;
        // A TreeMap iterates its keys in sorted order.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", type);
        //筛选数据
        map.put("screen", JSONObject.toJSON(mUserScreen));
        map.put("pagesize", 20);
        // An AMap error code of 0 marks a successful fix; failed or missing fixes leave "location"
        // out of the request.
        if (mMapLocation != null && mMapLocation.getErrorCode() == 0) {
            JSONObject location = new JSONObject();
            location.put("latitude", mMapLocation.getLatitude());
            location.put("longitude", mMapLocation.getLongitude());
            JSONObject address = new JSONObject();
            address.put("province", mMapLocation.getProvince());
            address.put("city", mMapLocation.getCity());
            address.put("district", mMapLocation.getDistrict());
            location.put("address", address);
            map.put("location", location);
        }

        // The callback reads the map it sent, so it works from the requested page even if the page
        // field changes while waiting.
        new HttpUtils().post(getContext(), "user/getHomeList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<User> entities = JSONObject.parseArray(paginate.getData(), User.class);
                // This branches on the page asked for, not on action: any response for page 1 replaces the list.
                if (map.get("page").equals(1)) {
                    mAdapter.refresh(entities);
                    // Finishing both spinners and re-enabling both gestures also restores a layout
                    // that the empty view disabled.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(entities);
                    refreshLayout.finishLoadMore();
                }
                // Example: with a total of 45, the first two pages give 40 rows (< 45); the third
                // brings 45 rows, so load-more shows no more data.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // An empty result disables both gestures; the only way to retry is the button,
                // which reloads page 1.
                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener((buttonView) -> {
                        loadlist("onRefresh", mRefreshLayout);
                    }));
                } else {
                    mState.showContent();
                }
                // This makes the next load-more request the page after the one this answers.
                page = (int) map.get("page") + 1;
            }

            @Override
            public void onError(String msg) {
                // page is left unchanged on error, so a retry asks for the same page again.
                XToastUtils.toast(msg);
                if (action.equals("onRefresh")) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        LocationUtils.get().removeRefreshMapLocationListener(mRefreshMapLocationListener);
        super.onDestroyView();
    }
}
