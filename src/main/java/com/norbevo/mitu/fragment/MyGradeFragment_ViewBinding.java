/*
 * Connects MyGradeFragment's six view fields to the views with matching ids in its inflated layout
 * and clears them again in unbind. No view gets a click listener. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.norbevo.mitu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public class MyGradeFragment_ViewBinding implements Unbinder {
  private MyGradeFragment target;

  /**
   * Each lookup throws if its id is missing or the view is of another type, so the fragment never
   * sees a partly bound set of fields.
   */
  public MyGradeFragment_ViewBinding(MyGradeFragment target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RadiusImageView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mDisparity = Utils.findRequiredViewAsType(source, R.id.disparity, "field 'mDisparity'", TextView.class);
    target.mTargetGrade = Utils.findRequiredViewAsType(source, R.id.targetGrade, "field 'mTargetGrade'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", HorizontalProgressView.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'mRecyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGradeFragment target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mGrade = null;
    target.mDisparity = null;
    target.mTargetGrade = null;
    target.mProgress = null;
    target.mRecyclerList = null;
  }
}
