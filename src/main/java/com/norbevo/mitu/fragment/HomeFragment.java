/*
 * Home screen that pairs a subtitle marquee with a two-tab pager of HomeListFragment lists, one
 * for "recommend" and one for "nearby", which share one UserScreen filter. The marquee is loaded
 * at start and reloaded every five minutes by a self-reposting Runnable until onDestroy removes
 * it. The scroll progress of the sticky navigation layout decides whether each list may refresh or
 * load more. The screen button opens UserScreenActivity for a result, and an OK result pushes the
 * new filter into both lists and refreshes them.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.HomeSubtitleAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.UserScreenActivity;
import com.norbevo.mitu.entity.Basic.UserScreen;
import com.norbevo.mitu.entity.HomeSubtitle;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xutil.app.IntentUtils;

import java.util.List;
import java.util.TreeMap;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_subtitle)
    MarqueeView homeSubtitle;

    /**
     * initListeners and onActivityResult reach straight into these lists' adapter, refresh layout,
     * recycler view and filter fields, so the lists' views must exist before those callbacks run.
     */
    HomeListFragment mRecommendFragment;
    HomeListFragment mNearbyFragment;

    MarqueeFactory<TextView, HomeSubtitle> homeSubtitleAdapter;
    /**
     * Starts as an empty filter, goes into both list bundles, and is replaced by the filter
     * returned from UserScreenActivity.
     */
    UserScreen mUserScreen=new UserScreen();
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        homeSubtitleAdapter = new HomeSubtitleAdapter(getContext());
        homeSubtitle.setMarqueeFactory(homeSubtitleAdapter);
        homeSubtitle.startFlipping();
        // Loads once now; the Runnable then reloads every 300000 ms, which is five minutes.
        loadHomeSubtitle();
        handler.postDelayed(HomeSubtitleRunnable,300000);

        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getChildFragmentManager());
        Bundle bundle1 = new Bundle();
        mRecommendFragment = new HomeListFragment();
        // Both lists get the same filter object; only their "type" argument differs.
        bundle1.putSerializable("user_screen",mUserScreen);
        bundle1.putString("type","recommend");
        mRecommendFragment.setArguments(bundle1);
        fragmentAdapter.addFragment(mRecommendFragment, "推荐");

        Bundle bundle2 = new Bundle();
        mNearbyFragment = new HomeListFragment();
        bundle2.putSerializable("user_screen",mUserScreen);
        bundle2.putString("type","nearby");
        mNearbyFragment.setArguments(bundle2);
        fragmentAdapter.addFragment(mNearbyFragment, "同城");


        mIndicator.setTabTitles(new String[]{"推荐", "同城"});
        mIndicator.setViewPager(mViewPager, fragmentAdapter);


    }
    /**
     * Each run reloads and reschedules itself, so the cycle continues until onDestroy removes the
     * callback.
     */
    Runnable HomeSubtitleRunnable=new Runnable() {
        @Override
        public void run() {
            loadHomeSubtitle();
            handler.postDelayed(HomeSubtitleRunnable,300000);
        }
    };
    private void loadHomeSubtitle() {

        // The request carries no parameters.
        new HttpUtils().post(getContext(), "User/getHomeSubtitleList", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<HomeSubtitle> list = JSONObject.parseArray(response.data, HomeSubtitle.class);

                // On error nothing changes, so the marquee keeps its previous items.
                homeSubtitleAdapter.setData(list);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void initListeners() {
        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float scrollProgress) {
                // Refresh is allowed only when scrollProgress is exactly 0, and load-more only when
                // it is exactly 1; any value in between turns both off. Lists with no items are not
                // re-enabled here.
                if(scrollProgress==0){
                    if(mNearbyFragment.mAdapter.getItemCount()!=0){
                        mNearbyFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                    if(mRecommendFragment.mAdapter.getItemCount()!=0){
                        mRecommendFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                }else {
                    mNearbyFragment.mRefreshLayout.setEnableRefresh(false);
                    mRecommendFragment.mRefreshLayout.setEnableRefresh(false);
                }
                if(scrollProgress==1){
                    if(mNearbyFragment.mAdapter.getItemCount()!=0){
                        mNearbyFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                    if(mRecommendFragment.mAdapter.getItemCount()!=0){
                        mRecommendFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                }else {
                    mNearbyFragment.mRefreshLayout.setEnableLoadMore(false);
                    mRecommendFragment.mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @OnClick({R.id.screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen:
                // Request code 100 is the one onActivityResult checks for.
                Intent intent = new Intent(getActivity(), UserScreenActivity.class);
                // Passes the current filter so the filter screen starts from it.
                IntentUtils.putExtra(intent, "user_screen", mUserScreen);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // Scrolls the header and both lists back to the top before they reload with the
                // new filter.
                stickyNavigationLayout.scrollTo(0,0);
                mNearbyFragment.mRecyclerView.scrollToPosition(0);
                mRecommendFragment.mRecyclerView.scrollToPosition(0);
                mUserScreen = (UserScreen) data.getSerializableExtra("user_screen");
                // Each list gets the new filter before autoRefresh, so the refresh it starts
                // already sees it.
                mNearbyFragment.mUserScreen=mUserScreen;
                mNearbyFragment.mRefreshLayout.autoRefresh();
                mRecommendFragment.mUserScreen=mUserScreen;
                mRecommendFragment.mRefreshLayout.autoRefresh();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Drops the pending reload so the Runnable does not fire after the fragment is destroyed.
        handler.removeCallbacks(HomeSubtitleRunnable);
        super.onDestroy();
    }
}
