/*
 * Base for the app's pages. onCreate sets the layout, binds annotated views, sets up the title
 * bar, then calls initViews, initData and initListeners in that fixed order. Subclasses can
 * therefore create views in initViews, use them in initData and attach listeners last.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.TitleBar;
import com.xuexiang.xpage.annotation.Page;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局并绑定控件，初始化标题栏，再依次调用 initViews、initData、initListeners
 */
public class BaseActivity extends AppCompatActivity {
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default 0, no layout is set and ButterKnife binding is skipped.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initTitle();
        initViews();
        initData();
        initListeners();
    }

    /**
     * 布局，0 为不设置布局
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * 初始化标题栏（布局中有 titleBar 时）：标题取 @Page 的 name，返回键关闭页面
     */
    protected void initTitle() {
        mTitleBar = findViewById(R.id.titleBar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(getPageTitle());
            mTitleBar.setLeftClickListener(v -> onBackPressed());
        }
    }

    protected String getPageTitle() {
        // getClass gives the runtime subclass, so its own @Page name is used. A class without the
        // annotation gets an empty title.
        Page page = getClass().getAnnotation(Page.class);
        return page != null ? page.name() : "";
    }
}
