/*
 * Shows the user's wealth and charm grades as two tabs in a view pager. initViews reads the
 * intent's "current" extra to choose the starting tab. initData calls loadGrade, which posts to
 * "user/getMyGrade", parses charm_info and wealth_info from the response data into UserExperience
 * objects, and passes each to its own MyGradeFragment as the serializable "info" argument. The
 * adapter, tab titles and pager are set up only inside the success callback, so after an error the
 * tabs stay empty and only a toast appears.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserExperience;
import com.norbevo.mitu.fragment.MyGradeFragment;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "我的等级")
public class MyGradeActivity extends BaseActivity {

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    MyGradeFragment mWealthGradeFragment;
    MyGradeFragment mCharmGradeFragment;
    /**
     * This default is always replaced in initViews; a missing extra leaves null here, which still
     * selects the charm tab.
     */
    String current = "charm_info";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_grade;
    }

    @Override
    protected void initViews() {
        current = getIntent().getStringExtra("current");
    }

    @Override
    protected void initData() {
        loadGrade();
    }

    public void loadGrade() {
        HttpUtils httpUtils = new HttpUtils();
        Map<String, Object> map = new TreeMap<>();
        httpUtils.post(this, "user/getMyGrade", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                JSONObject object = JSONObject.parseObject(response.data);
                UserExperience charm_info = JSONObject.parseObject(object.getString("charm_info"), UserExperience.class);
                UserExperience wealth_info = JSONObject.parseObject(object.getString("wealth_info"), UserExperience.class);

                // Titles must follow the order in which the fragments are added, so wealth is
                // index 0 and charm is index 1.
                String[] titles = new String[]{"财富等级", "魅力等级"};
                FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());

                Bundle wealthBundle = new Bundle();
                wealthBundle.putSerializable("info", wealth_info);
                mWealthGradeFragment = new MyGradeFragment();
                mWealthGradeFragment.setArguments(wealthBundle);
                adapter.addFragment(mWealthGradeFragment, titles[0]);

                Bundle charmBundle = new Bundle();
                charmBundle.putSerializable("info", charm_info);
                mCharmGradeFragment = new MyGradeFragment();
                mCharmGradeFragment.setArguments(charmBundle);
                adapter.addFragment(mCharmGradeFragment, titles[1]);
                mIndicator.setTabTitles(titles);
                mIndicator.setViewPager(mViewPager, adapter);
                // For example, "wealth_info" gives index 0, the wealth tab, while "charm_info",
                // null or any other value gives index 1, the charm tab.
                mViewPager.setCurrentItem("wealth_info".equals(current) ? 0 : 1);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
