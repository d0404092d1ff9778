/*
 * Main page that hosts four fragments in a ViewPager behind four tab TextViews and keeps badges on
 * two tabs in step with the shared Badge object. Tapping a tab moves the pager, and page changes
 * call selectTab, so the selection follows both taps and swipes. Each onResume fetches counts from
 * user/getBadge and stores them in Badge. This activity registers as a listener in initListeners
 * and unregisters in onDestroy, and its SetBadge redraws both badges from the stored counts.
 * initData picks the popups to show once per creation, using values from SettingSPUtils.
 */
package com.norbevo.mitu.activity;

import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.fragment.DynamicFragment;
import com.norbevo.mitu.fragment.HomeFragment;
import com.norbevo.mitu.fragment.MyFragment;
import com.norbevo.mitu.fragment.TestFragment;
import com.norbevo.mitu.my.Badge;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.util.TreeMap;

/**
 * 首页：底部四个标签（首页、动态、消息、我的）。动态标签显示互动消息数，我的标签显示访客和心动数；
 * 进入时按记下的时间弹出通知、配对、推荐和签到弹窗。
 */
@Page(name = "首页")
public class MainActivity extends BaseActivity implements Badge.SetBadgeListener {

    ViewPager mViewPager;
    /**
     * Indexes 0 to 3 follow the order in which fragments are added to the adapter; tabs 1 and 3
     * carry the badges.
     */
    TextView[] mTabs;
    /**
     * The full name is needed because com.norbevo.mitu.my.Badge is imported under the same simple
     * name.
     */
    com.xuexiang.xui.widget.textview.badge.Badge mDynamicBadge;
    com.xuexiang.xui.widget.textview.badge.Badge mMyBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        mTabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabDynamic), findViewById(R.id.tabMessage), findViewById(R.id.tabMy)};
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "首页");
        adapter.addFragment(new DynamicFragment(), "动态");
        adapter.addFragment(new TestFragment(), "消息");
        adapter.addFragment(new MyFragment(), "我的");
        // All four pages stay alive, so their listeners keep the badges and lists current.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mDynamicBadge = new BadgeView(this).bindTarget(mTabs[1]).setShowShadow(false).setBadgePadding(0, true).setGravityOffset(10, 0, true);
        mMyBadge = new BadgeView(this).bindTarget(mTabs[3]).setShowShadow(false).setBadgePadding(0, true).setGravityOffset(10, 0, true);
        // The initial page is marked by hand because the page-change listener is only added later,
        // in initListeners.
        selectTab(0);
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < mTabs.length; i++) {
            // A fresh copy per iteration gives each lambda its own index, since the loop variable
            // i cannot be captured.
            int position = i;
            // false switches pages without the scroll animation.
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        Badge.getInstance().addSetBadgeListener(this);
    }

    @Override
    protected void initData() {
        SettingSPUtils spUtils = SettingSPUtils.getInstance();
        // Seconds, the unit in which the stored pair and recommend times are compared.
        long current = System.currentTimeMillis() / 1000;
        // The push dialog appears only when notifications are off and the stored setting does not
        // say to stop reminding.
        if (!spUtils.isNoReminderPush() && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Dialog.createPushDialog(this, spUtils);
        }
        // The pair and recommend popups come back once the hour set by their "不再..." buttons has
        // passed.
        if (current >= spUtils.getPairTime()) {
            Dialog.createPairDialog(this);
        }
        if (current >= spUtils.getRecommendTime()) {
            Dialog.createRecommendDialog(this);
        }
        // The sign-in dialog call runs on every creation, with no stored-time check here.
        Dialog.createSignInDialog(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are refetched each time this page returns to the front, so changes made on
        // other pages show up.
        getBadge();
    }

    /**
     * 获取红点数量
     */
    protected void getBadge() {
        new HttpUtils().post(this, "user/getBadge", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response is parsed into the entity class Badge and handed to the shared
                // Badge object, which is what triggers SetBadge.
                Badge.getInstance().setBadge(JSONObject.parseObject(response.data, com.norbevo.mitu.entity.Basic.Badge.class));
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    protected void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }

    @Override
    public void SetBadge() {
        // Example: dynamic 0, visitor 2, heartbeat 3 hides the 动态 badge and shows 5 on 我的.
        com.norbevo.mitu.entity.Basic.Badge badge = Badge.getInstance().getBadge();
        if (badge.getDynamic() > 0) {
            mDynamicBadge.setBadgeNumber(badge.getDynamic());
        } else {
            mDynamicBadge.hide(true);
        }
        if (badge.getVisitor() + badge.getHeartbeat() > 0) {
            mMyBadge.setBadgeNumber(badge.getVisitor() + badge.getHeartbeat());
        } else {
            mMyBadge.hide(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the shared Badge from calling back into a destroyed activity.
        Badge.getInstance().removeSetBadgeListener(this);
        super.onDestroy();
    }
}
