/*
 * Hosts two HeartbeatFragment tabs under an EasyIndicator and a ViewPager. The two fragments
 * differ only in their "type" argument: "be_heartbeat" comes first and "heartbeat" second.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.fragment.HeartbeatFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

@Page(name = "心动")
public class HeartbeatActivity extends BaseActivity{

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    HeartbeatFragment mHeartbeatFragment;
    HeartbeatFragment mBeHeartbeatFragment;
    @Override
    protected void initViews() {
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        // The "type" argument is the only thing that sets the two fragment instances apart.
        Bundle beHeartbeatBundle = new Bundle();
        beHeartbeatBundle.putString("type","be_heartbeat");
        mBeHeartbeatFragment = new HeartbeatFragment();
        mBeHeartbeatFragment.setArguments(beHeartbeatBundle);
        adapter.addFragment(mBeHeartbeatFragment, "谁心动我");
        Bundle heartbeatBundle = new Bundle();
        heartbeatBundle.putString("type","heartbeat");
        mHeartbeatFragment = new HeartbeatFragment();
        mHeartbeatFragment.setArguments(heartbeatBundle);
        adapter.addFragment(mHeartbeatFragment, "我心动谁");
        // These titles must stay in the same order as the addFragment calls above, or the tab
        // labels will not match their pages.
        mIndicator.setTabTitles(new String[]{"谁心动我", "我心动谁"});
        mIndicator.setViewPager(mViewPager, adapter);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_heartbeat;
    }
}
