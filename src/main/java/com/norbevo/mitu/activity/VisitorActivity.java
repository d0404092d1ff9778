/*
 * Builds two paged tabs, 谁看过我 and 我看过谁. Both pages are VisitorFragment instances, told apart by a
 * "type" argument of "be_visited" or "visitor". The fragments are added to the adapter in the same
 * order as the titles given to the indicator, and the indicator is then bound to the pager with
 * that adapter.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.norbevo.mitu.R;
import com.norbevo.mitu.fragment.VisitorFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

/**
 * Two tabs, each a VisitorFragment that differs only in its "type" argument.
 */
@Page(name = "访客")
public class VisitorActivity extends BaseActivity {

    EasyIndicator mIndicator;
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.view_pager);
        FragmentAdapter<VisitorFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
        // The argument is set before the fragment is handed to the adapter, so it is in place when
        // the fragment reads it.
        Bundle beVisitedBundle = new Bundle();
        beVisitedBundle.putString("type", "be_visited");
        VisitorFragment beVisitedFragment = new VisitorFragment();
        beVisitedFragment.setArguments(beVisitedBundle);
        // This first page is paired with the first title below; reordering one list without the
        // other would mismatch tabs and pages.
        adapter.addFragment(beVisitedFragment, "谁看过我");
        Bundle visitorBundle = new Bundle();
        visitorBundle.putString("type", "visitor");
        VisitorFragment visitorFragment = new VisitorFragment();
        visitorFragment.setArguments(visitorBundle);
        adapter.addFragment(visitorFragment, "我看过谁");
        // The titles are given again here, in the same order as the adapter entries.
        mIndicator.setTabTitles(new String[]{"谁看过我", "我看过谁"});
        mIndicator.setViewPager(mViewPager, adapter);
    }
}
