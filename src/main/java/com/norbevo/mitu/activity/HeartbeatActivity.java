package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.fragment.HeartbeatFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

/**
 * Two tabs, each a HeartbeatFragment that differs only in its "type" argument.
 */
@Page(name = "心动")
public class HeartbeatActivity extends BaseActivity{

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    HeartbeatFragment BeHeartbeatFragment;
    HeartbeatFragment HeartbeatFragment;
    @Override
    protected void initViews() {
        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        Bundle be_bundle = new Bundle();
        be_bundle.putString("type","be_heartbeat");
        // The fragment in the HeartbeatFragment field gets type "be_heartbeat" and the first tab.
        // BeHeartbeatFragment gets "heartbeat" and the second tab.
        HeartbeatFragment = new HeartbeatFragment();
        HeartbeatFragment.setArguments(be_bundle);
        mAdapter.addFragment(HeartbeatFragment, "谁心动我");
        Bundle b_bundle = new Bundle();
        b_bundle.putString("type","heartbeat");
        BeHeartbeatFragment = new HeartbeatFragment();
        BeHeartbeatFragment.setArguments(b_bundle);
        mAdapter.addFragment(BeHeartbeatFragment, "我心动谁");
        // These titles must follow the order in which the fragments were added to the adapter.
        mIndicator.setTabTitles(new String[]{"谁心动我", "我心动谁"});
        mIndicator.setViewPager(mViewPager, mAdapter);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_heartbeat;
    }
}
