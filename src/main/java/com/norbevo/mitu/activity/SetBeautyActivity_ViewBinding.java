/*
 * Butter Knife binder that looks up SetBeautyActivity's video layout manager and four seek bars by
 * id under a root view, casts each to its declared type and assigns it to the matching activity
 * field. unbind later sets all five fields back to null.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.TRTCVideoLayoutManager;
import com.xuexiang.xui.widget.picker.XSeekBar;

public class SetBeautyActivity_ViewBinding implements Unbinder {
  private SetBeautyActivity target;

  @UiThread
  public SetBeautyActivity_ViewBinding(SetBeautyActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBeautyActivity_ViewBinding(SetBeautyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view cannot be cast to the
    // requested type.
    target.mLayoutManagerTrtc = Utils.findRequiredViewAsType(source, R.id.trtc_layout_manager, "field 'mLayoutManagerTrtc'", TRTCVideoLayoutManager.class);
    target.mLevelSlider = Utils.findRequiredViewAsType(source, R.id.level_slider, "field 'mLevelSlider'", XSeekBar.class);
    target.mWhiteSlider = Utils.findRequiredViewAsType(source, R.id.white_slider, "field 'mWhiteSlider'", XSeekBar.class);
    target.mRedSlider = Utils.findRequiredViewAsType(source, R.id.red_slider, "field 'mRedSlider'", XSeekBar.class);
    target.mDdd = Utils.findRequiredViewAsType(source, R.id.ddd, "field 'mDdd'", XSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBeautyActivity target = this.target;
    // A binder can be unbound only once, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five fields, so any later use of them from the activity would hit null.
    target.mLayoutManagerTrtc = null;
    target.mLevelSlider = null;
    target.mWhiteSlider = null;
    target.mRedSlider = null;
    target.mDdd = null;
  }
}
