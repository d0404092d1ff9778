/*
 * Shows a user's level: the avatar, the current and next level, the amount still missing, an
 * animated progress bar and a list of upgrade modes. All values come from a UserExperience that
 * onAttach takes from the fragment's arguments under the key "info". initViews sets up the list
 * and initData fills every view from info. onDestroyView stops the bar's animation and clears its
 * listener before the views are released.
 */
package com.norbevo.mitu.fragment;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.UpgradeModeAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserExperience;
import com.norbevo.mitu.my.User;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public class MyGradeFragment extends BaseFragment{
    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.disparity)
    TextView mDisparity;
    @BindView(R.id.targetGrade)
    TextView mTargetGrade;
    @BindView(R.id.progress)
    HorizontalProgressView mProgress;
    @BindView(R.id.recyclerList)
    RecyclerView mRecyclerList;
    UpgradeModeAdapter mUpgradeModeAdapter;
    /**
     * Set only in onAttach, and only when arguments are present.
     */
    UserExperience info;//用户经验信息

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no arguments, info stays null.
        if (getArguments() != null) {
            info = (UserExperience) getArguments().getSerializable("info");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerList,1);
        mUpgradeModeAdapter = new UpgradeModeAdapter();
        mRecyclerList.setAdapter(mUpgradeModeAdapter);
    }

    @Override
    public void initData() {
        Glide.with(mAvatar).load(User.getInstance().getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        // The target level is one above the current one; grade 3 shows "LV3" and "LV4".
        mGrade.setText("LV"+info.getGrade());
        mTargetGrade.setText("LV"+(info.getGrade()+1));
        mDisparity.setText("距离升级还差："+info.getDisparity());

        //开启进度条动画
        mProgress.setEndProgress(info.getProgress());
        mProgress.startProgressAnimation();

        mUpgradeModeAdapter.refresh(info.getUpgrade_mode());
    }

    @Override
    public void onDestroyView() {
        //销毁进度条动画
        mProgress.stopProgressAnimation();
        mProgress.setProgressViewUpdateListener(null);
        super.onDestroyView();
    }
}
