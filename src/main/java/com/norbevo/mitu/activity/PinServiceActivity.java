/*
 * Page that only supplies its layout resource to BaseActivity, with no behavior of its own.
 */
package com.norbevo.mitu.activity;

import com.norbevo.mitu.R;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "置顶服务")
public class PinServiceActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_service;
    }
}
