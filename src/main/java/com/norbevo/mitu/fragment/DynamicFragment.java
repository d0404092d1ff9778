/*
 * Shows the dynamics screen: a horizontal strip of topics loaded from the server, three
 * DynamicListFragment tabs for recommend, newest and focus in a ViewPager, and a count badge on
 * the header. BaseFragment.initPage calls initViews before initListeners, so the badge and the
 * three child fragments are created before the listeners that use them are registered. The
 * progress reported by the StickyNavigationLayout decides whether pull-to-refresh and load-more
 * are on for each tab. The shared Badge singleton delivers count changes through SetBadge; the
 * fragment registers in initListeners and unregisters in onDestroyView.
 */
package com.norbevo.mitu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.DynamicTopicAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.DynamicInteractionActivity;
import com.norbevo.mitu.activity.DynamicTopicInfoActivity;
import com.norbevo.mitu.activity.ReleaseDynamicActivity;
import com.norbevo.mitu.entity.Basic.DynamicTopic;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.my.Badge;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.IconFontTextView;
import com.norbevo.mitu.view.StickyNavigationLayout;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment implements Badge.SetBadgeListener {
    /**
     * ButterKnife fills these fields: DynamicFragment_ViewBinding assigns each one by id and sets
     * it back to null on unbind.
     */
    @BindView(R.id.stickyNavigationLayout)
    StickyNavigationLayout stickyNavigationLayout;
    @BindView(R.id.tab_layout)
    RelativeLayout mHeader;
    @BindView(R.id.toDynamicInteraction)
    IconFontTextView mToDynamicInteraction;
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Feeds the horizontal topic strip; loadDynamicTopic replaces its contents on success.
     */
    DynamicTopicAdapter mAdapter;

    //定义fragment
    DynamicListFragment mRecommendListFragment, mNewestListFragment, mFocusListFragment;
    /**
     * Written out in full because the short name Badge is taken by the imported singleton class;
     * created in initViews, which runs before initListeners registers for SetBadge calls.
     */
    com.xuexiang.xui.widget.textview.badge.Badge InteractionBadge;



    @Override
    protected void initViews() {
        //数字红点
        InteractionBadge = new BadgeView(getContext()).bindTarget(mHeader)
                .setShowShadow(false)
                .setBadgePadding(0, true)
                .setGravityOffset(10, 10, true);

        //页卡视图并绑定到ViewPager
        FragmentAdapter<XPageFragment> adapter = new FragmentAdapter<>(getChildFragmentManager());

        //推荐fragment
        Bundle data = new Bundle();
        // The three tabs differ only in this type string: recommend, newest or focus.
        data.putString("type", "recommend");//数据
        mRecommendListFragment = new DynamicListFragment();
        mRecommendListFragment.setArguments(data);
        // Adding in this order puts recommend at position 0, newest at 1 and focus at 2, the same
        // order as the titles given to setTabTitles.
        adapter.addFragment(mRecommendListFragment, "推荐");

        //最新fragment
        Bundle data2 = new Bundle();
        data2.putString("type", "newest");//数据
        mNewestListFragment = new DynamicListFragment();
        mNewestListFragment.setArguments(data2);
        adapter.addFragment(mNewestListFragment, "最新");

        //关注fragment
        Bundle data3 = new Bundle();
        data3.putString("type", "focus");//数据
        mFocusListFragment = new DynamicListFragment();
        mFocusListFragment.setArguments(data3);
        adapter.addFragment(mFocusListFragment, "关注");

        mIndicator.setTabTitles(new String[]{"推荐", "最新", "关注"});
        // With three pages, a limit of 2 keeps all three fragments alive whichever tab is showing,
        // and the scroll listener touches all three.
        mViewPager.setOffscreenPageLimit(2);
        mIndicator.setViewPager(mViewPager, adapter);//绑定ViewPager

        //动态话题列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DynamicTopicAdapter(getContext());
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DynamicTopic>() {
            @Override
            public void onItemClick(View itemView, DynamicTopic item, int position) {
                // Opens the topic detail page, passing the tapped DynamicTopic under the key
                // dynamic_topic_info.
                ActivityUtils.startActivity(DynamicTopicInfoActivity.class, "dynamic_topic_info", item);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // This is the only call to loadDynamicTopic in this class, so topics load once each time
        // the view is built.
        loadDynamicTopic();
    }

    @Override
    public void initListeners() {
        // Paired with removeSetBadgeListener in onDestroyView, so the singleton stops calling
        // SetBadge once this view is gone.
        Badge.getInstance().addSetBadgeListener(this);

        stickyNavigationLayout.setOnScrollChangeListener(new StickyNavigationLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float scrollProgress) {
                // Refresh turns on only at a progress of exactly 0 and only for tabs whose adapter
                // has items; a tab with no items keeps whatever state it had. Any other progress
                // turns refresh off on all three tabs, so a progress of 0.5 disables it
                // everywhere.
                if (scrollProgress == 0) {
                    if (mRecommendListFragment.mAdapter.getItemCount() != 0) {
                        mRecommendListFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                    if (mNewestListFragment.mAdapter.getItemCount() != 0) {
                        mNewestListFragment.mRefreshLayout.setEnableRefresh(true);
                    }
                    if (mFocusListFragment.mAdapter.getItemCount() != 0) {
                        mFocusListFragment.mRefreshLayout.setEnableRefresh(true);
                    }

                } else {
                    mRecommendListFragment.mRefreshLayout.setEnableRefresh(false);
                    mNewestListFragment.mRefreshLayout.setEnableRefresh(false);
                    mFocusListFragment.mRefreshLayout.setEnableRefresh(false);
                }

                // Load-more follows the same rule at exactly 1: with progress 1 and an empty focus
                // tab, recommend and newest get load-more while focus keeps its previous setting.
                if (scrollProgress == 1) {
                    if (mRecommendListFragment.mAdapter.getItemCount() != 0) {
                        mRecommendListFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                    if (mNewestListFragment.mAdapter.getItemCount() != 0) {
                        mNewestListFragment.mRefreshLayout.setEnableLoadMore(true);
                    }
                    if (mFocusListFragment.mAdapter.getItemCount() != 0) {
                        mFocusListFragment.mRefreshLayout.setEnableLoadMore(true);
                    }

                } else {
                    mRecommendListFragment.mRefreshLayout.setEnableLoadMore(false);
                    mNewestListFragment.mRefreshLayout.setEnableLoadMore(false);
                    mFocusListFragment.mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    /**
     * 加载动态话题
     */
    public void loadDynamicTopic() {
        // Sends an empty parameter map; the response data is a paginate object whose own data
        // member is a JSON array string, so it takes two parses, the second yielding the
        // DynamicTopic list.
        HttpUtils httpUtils = new HttpUtils();
        TreeMap<String, String> treeMap = new TreeMap();
        httpUtils.post(getContext(), "dynamic/getDynamicTopicList", treeMap, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<DynamicTopic> dynamicTopicList = JSONObject.parseArray(paginate.getData(), DynamicTopic.class);
                mAdapter.refresh(dynamicTopicList);
            }

            @Override
            public void onError(String val) {
                // On failure only a toast is shown; the strip keeps its previous items.
                XToastUtils.toast(val);
            }
        });
    }

    @OnClick({R.id.toDynamicInteraction, R.id.toReleasedynamic})
    public void onViewClicked(View view) {
        // ButterKnife routes both buttons here through the debounced listeners set up in
        // DynamicFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.toDynamicInteraction:
                //重置徽标
                com.norbevo.mitu.entity.Basic.Badge badge = Badge.getInstance().getBadge();
                badge.setDynamic(0);
                Badge.getInstance().setBadge(badge);
                ActivityUtils.startActivity(DynamicInteractionActivity.class);
                break;
            case R.id.toReleasedynamic:
                ActivityUtils.startActivity(ReleaseDynamicActivity.class);
                break;
        }
    }

    @Override
    public void SetBadge() {
        // Only a count above 0 is shown as a number; a count of 0 or below hides the badge.
        if (Badge.getInstance().getBadge().getDynamic() > 0) {
            InteractionBadge.setBadgeNumber(Badge.getInstance().getBadge().getDynamic());
        } else {
            InteractionBadge.hide(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears the view down, undoing the registration in
        // initListeners.
        Badge.getInstance().removeSetBadgeListener(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // Overrides the 0 from BaseFragment with this screen's layout.
        return R.layout.fragment_dynamic;
    }
}
