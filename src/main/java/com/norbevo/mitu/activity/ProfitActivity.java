/*
 * Shows the user's assets with type 2 and two IntegralCommodityFragment tabs that share a
 * ViewPager. The asset value is fetched again on every resume, so it is current after the user
 * returns from an exchange. The title bar opens the asset log for the same type, and the
 * exchange-list button opens the order list.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.mitu.R;
import com.norbevo.mitu.fragment.IntegralCommodityFragment;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的收益
 *  */
@Page(name = "收益")
public class ProfitActivity extends BaseActivity {

    IntegralCommodityFragment mIntegralCommodityFragment1;
    IntegralCommodityFragment mIntegralCommodityFragment2;
    @BindView(R.id.userAssets)
    TextView mUserAssets;
    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, not only on the first one.
        getMyAssets();
    }

    protected void getMyAssets(){
        Map<String, Object> map = new TreeMap<>();
        // Type 2 selects which asset is fetched. The same value is passed as "assets_type" when
        // the log page is opened.
        map.put("type", 2);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(ProfitActivity.this, "user/getMyAssets", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // The response data is shown exactly as the server sends it, with no parsing or
                // formatting.
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightText("积分明细");
        mTitleBar.setRightClickListener(view -> {
            ActivityUtils.startActivity(UserAssetsLogActivity.class,"assets_type",2);
        });
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        // The two fragments differ only in their "type" argument, 1 and 2, which each fragment
        // reads from its arguments.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        mIntegralCommodityFragment1 = new IntegralCommodityFragment();
        mIntegralCommodityFragment1.setArguments(bundle1);
        adapter.addFragment(mIntegralCommodityFragment1, "金币专区");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        mIntegralCommodityFragment2 = new IntegralCommodityFragment();
        mIntegralCommodityFragment2.setArguments(bundle2);
        adapter.addFragment(mIntegralCommodityFragment2, "提现专区");

        // These titles must stay in the same order as the addFragment calls above, or the tab
        // labels will not match their pages.
        mIndicator.setTabTitles(new String[]{"金币专区", "提现专区"});
        mIndicator.setViewPager(mViewPager, adapter);
    }

    @OnClick(R.id.toExchangeList)
    public void onViewClicked(View view) {
        // Any click bound to this method opens the order list. The view id is not checked.
        ActivityUtils.startActivity(IntegralOrderListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit;
    }
}
