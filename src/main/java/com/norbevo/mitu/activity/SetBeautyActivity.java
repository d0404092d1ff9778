/*
 * Beauty settings screen built from the activity_set_beauty layout. Its generated binder fills in
 * a video layout manager and four seek bars.
 */
package com.norbevo.mitu.activity;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.TRTCVideoLayout;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.TRTCVideoLayoutManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.picker.XSeekBar;

@Page(name = "美颜设置")
public class SetBeautyActivity extends BaseActivity {
    @BindView(R.id.trtc_layout_manager)
    TRTCVideoLayoutManager mLayoutManagerTrtc;
    @BindView(R.id.level_slider)
    XSeekBar mLevelSlider;
    @BindView(R.id.white_slider)
    XSeekBar mWhiteSlider;
    @BindView(R.id.red_slider)
    XSeekBar mRedSlider;
    @BindView(R.id.ddd)
    XSeekBar mDdd;
    TRTCCalling mTRTCCalling;
    TXBeautyManager txBeautyManager;
    TRTCVideoLayout videoLayout;

    @Override
    protected int getLayoutId() {
        // This layout must contain trtc_layout_manager, level_slider, white_slider, red_slider and
        // ddd with the bound types, or binding throws when the screen is created.
        return R.layout.activity_set_beauty;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
