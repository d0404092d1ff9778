/*
 * Shows a two-column grid of user cards loaded page by page from "user/getHomeList", and holds off
 * the first load until a location fix arrives. initViews starts location and shows a "locating"
 * placeholder. The location listener stores each fix and triggers only the first refresh. loadlist
 * sends the page number, filter, page size and optional location, and its callback either replaces
 * or appends cards, settles the refresh layout and swaps the state view. The page counter is
 * shared between loadlist and its callbacks, and it advances only on success.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.norbevo.mitu.Adapter.HomeCardAdapter;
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

public class HomeCardFragment extends BaseFragment {
    HomeCardAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state)
    StatefulLayout mState;
    /**
     * Next page to request, counted from 1; reset by a refresh and incremented after each
     * successful response, so after an error a retry asks for the same page again.
     */
    Integer page = 1;
    /**
     * Becomes true on the first loadlist call, whether it came from a location fix or a gesture,
     * so later location updates only store the fix without reloading.
     */
    Boolean isLoaded = false;

    /** 高德地图的定位 */
    AMapLocation mMapLocation;

    /**
     * Filter sent as "screen", taken from the "user_screen" argument on attach; it is converted to
     * JSON on every request, so a new value applies from the next load.
     */
    public UserScreen mUserScreen;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mUserScreen = (UserScreen) getArguments().getSerializable("user_screen");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_card;
    }

    @Override
    protected void initViews() {
        // Two columns per row.
        WidgetUtils.initGridRecyclerView(mRecyclerView, 2, 0);
        mAdapter = new HomeCardAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Nothing is loaded here; the "locating" placeholder stays until the location listener
        // below receives its first fix.
        LocationUtils.get().startLocation(getActivity());
        mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_5).message("定位中..."));

    }

    @Override
    protected void initListeners() {
        mAdapter.setOnItemClickListener((view, user, position) -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", user).navigation();
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadlist("onRefresh", refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadlist("onLoadMore", refreshLayout);
        });
        // Removed again in onDestroyView so fixes stop reaching this fragment once its views are
        // gone.
        LocationUtils.get().addRefreshMapLocationListener(mRefreshMapLocationListener);

    }

    LocationUtils.refreshMapLocationListener mRefreshMapLocationListener=new LocationUtils.refreshMapLocationListener() {
        @Override
        public void onRefreshMapLocation(AMapLocation mapLocation) {
            mMapLocation =mapLocation;
            // Only the first fix starts a load; later fixes just update mMapLocation, which the
            // next request reads.
            if(!isLoaded){
                loadlist("onRefresh",mRefreshLayout);
            }
        }
    };
    public void loadlist(String action, RefreshLayout refreshLayout) {
        // Any action other than "onRefresh" keeps the current page, so "onLoadMore" asks for the
        // next one. The placeholder appears only when there are no cards yet, so a refresh over an
        // existing list keeps it visible.
        if (action.equals("onRefresh")) {
            page = 1;
            if(mAdapter.getItemCount()==0){
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
            }
        }
        isLoaded=true;
        // TreeMap keeps the parameters ordered by key name.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", "recommend");
        map.put("screen", JSONObject.toJSON(mUserScreen));
        map.put("pagesize", 20);

        // Error code 0 marks a successful fix; without one the request goes out with no location
        // at all.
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
        new HttpUtils().post(getContext(), "user/getHomeList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<User> list = JSONObject.parseArray(paginate.getData(), User.class);
                // page still holds the page just requested, so 1 means replace. Refresh and
                // load-more are switched back on because an earlier empty result turns them off.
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
                // Example: total 45 with page size 20; after page 3 the adapter holds 45, so no
                // further load-more events fire.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件

                }
                // An empty result turns off both gestures and shows a placeholder whose button
                // runs a fresh page-1 load.
                if(mAdapter.getItemCount()==0){
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新").buttonClickListener(v -> {
                        loadlist("onRefresh",mRefreshLayout);
                    }));
                }else {
                    mState.showContent();
                }
                // Incremented only after the cards have been applied; onError leaves it unchanged.
                page++;
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
                // Only the spinner is stopped; the list and any placeholder stay as they were.
                if (page == 1) {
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
