/*
 * Update-failure listener that shows the error's message as a toast only when it was built with
 * tips enabled; otherwise it ignores the failure.
 */
package com.norbevo.mitu.utils.update;

import com.norbevo.mitu.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * 版本更新失败（含已是最新版本）的处理：需要提示时吐司提示
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {
    /**
     * 是否需要错误提示
     */
    private final boolean mNeedErrorTip;

    public CustomUpdateFailureListener(boolean needErrorTip) {
        mNeedErrorTip = needErrorTip;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (mNeedErrorTip) {
            XToastUtils.toast(error.getMessage());
        }
    }
}
