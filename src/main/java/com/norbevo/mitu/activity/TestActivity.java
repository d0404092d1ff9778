/*
 * Registers a page whose only behavior is to show the activity_test layout.
 */
package com.norbevo.mitu.activity;

import com.norbevo.mitu.R;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "视频匹配")
public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
}
