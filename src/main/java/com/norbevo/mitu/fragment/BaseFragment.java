/*
 * initPage runs title setup, views, data and listeners in that order, so subclasses fill the three
 * empty hooks and can rely on the title bar having been looked up first.
 */
package com.norbevo.mitu.fragment;

import android.util.Log;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.TitleBar;
import com.xuexiang.xpage.base.XPageFragment;

import java.util.Objects;

public class BaseFragment extends XPageFragment {
    protected TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        // Returns 0; subclasses such as DynamicFragment supply a real layout.
        return 0;
    }

    @Override
    protected void initPage() {
        initTitle();
        initViews();
        initData();
        initListeners();
    }

    protected  void  initViews(){}
    protected  void  initListeners(){}
    protected  void  initData(){}

    /**
     * 初始化标题栏
     */
    protected void initTitle() {
        // Errors from the lookup or from setTitle are caught and logged under the ImBinder tag.
        try {
            //titlebar不为空，则初始化
            mTitleBar = findViewById(R.id.titleBar);
            mTitleBar.setTitle(getPageTitle());

        } catch (Exception e) {
            Log.e("ImBinder", Objects.requireNonNull(e.getMessage()));
        }
    }
}
