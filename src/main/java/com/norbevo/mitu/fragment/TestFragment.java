/*
 * Hosts two tabs in a view pager, a NewFragment and a FriendFragment, and opens the chat settings
 * screen from a button. The children are added through the child fragment manager, so they belong
 * to this fragment. Each child gets its own argument Bundle with a type value.
 */
package com.norbevo.mitu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatSetActivity;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xutil.app.ActivityUtils;

public class TestFragment extends BaseFragment {

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    NewFragment mNewFragment;
    FriendFragment mFriendFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putString("type", "be_visited");
        mNewFragment = new NewFragment();
        mNewFragment.setArguments(bundle);
        adapter.addFragment(mNewFragment, "消息");
        // A new Bundle is created so the second type value does not overwrite the one already
        // given to the first fragment.
        bundle = new Bundle();
        bundle.putString("type", "visitor");
        mFriendFragment = new FriendFragment();
        mFriendFragment.setArguments(bundle);
        adapter.addFragment(mFriendFragment, "好友");
        // Titles are listed in the same order in which the fragments were added to the adapter, so
        // each tab matches its page.
        mIndicator.setTabTitles(new String[]{"消息", "好友"});
        mIndicator.setViewPager(mViewPager,adapter);
    }

    @OnClick(R.id.chatSetBtn)
    public void onViewClicked(View view) {
        // Only chatSetBtn is routed here by the binding, so any other id does nothing.
        switch (view.getId()) {
            case R.id.chatSetBtn:
                ActivityUtils.startActivity(ChatSetActivity.class);
                break;
        }
    }
}
