/*
 * Shows two switch rows that control whether others may start voice or video calls with the user.
 * The switch states come from the call settings cached in the User singleton, and toggling a
 * switch sends only that one key to Api.editUserSet. On success the cached value is updated, the
 * user is fetched again and initData reapplies both states. initData and initListeners use the
 * switch fields that initViews assigns, so they depend on initViews running first.
 */
package com.norbevo.mitu.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "通话设置")
public class SetCallActivity extends BaseActivity {
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    /**
     * Assigned in initViews from the switch inside the voice or video row.
     */
    CheckBox mVideoAnswerSwitch;//视频接听
    CheckBox mAudioAnswerSwitch;//语音接听
    User mMyUser;

    @Override
    protected void initData() {
        mMyUser = User.getInstance();
       // setChecked with a value equal to the current state fires no change event. Even if it does
       // change while listeners are attached, the guards below find it equal to the cache and send
       // nothing.
       mAudioAnswerSwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getAudio_answer());
        mVideoAnswerSwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getVideo_answer());
    }

    @Override
    protected void initListeners() {
        mAudioAnswerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Worked case: cached audio_answer is true and the user turns it off. Then isChecked
            // false differs from true, so submit("audio_answer", false) runs once.
            if(isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getAudio_answer()){
            submit("audio_answer",isChecked);
            }
        });
        mVideoAnswerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getVideo_answer()){
                submit("video_answer",isChecked);
            }
        });
    }

    /**
     * Sends one setting. On success it keeps the saved value in the cached user, then reloads the
     * user and calls initData again, so both switches match the server's stored values.
     */
    public void submit(String key ,Boolean value){
        // The request carries just the one toggled key, for example {"video_answer": false}.
        Map<String,Object> data = new TreeMap<>();
        data.put(key,value);
        Api.getInstance().editUserSet(this, data, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                XToastUtils.toast(response.msg);
                // Any key other than audio_answer updates video_answer; the two listeners pass
                // only these two keys.
                if (key.equals("audio_answer")) mMyUser.getUserInfo().getUser_set().getSet_data().setAudio_answer(value);
                else mMyUser.getUserInfo().getUser_set().getSet_data().setVideo_answer(value);
                // Fetches the user again with no parameters before reapplying the switches in
                // initData.
                Api.getInstance().getMyUser(SetCallActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                     initData();
                    }
                    @Override
                    public void onError(String message) {

                    }
                });
            }

            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_call;
    }

    @Override
    protected void initViews() {
        XUICommonListItemView audioAnswer = mGroupListView.createItemView("语音接听");
        audioAnswer.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // The 80dp height is set on the row's existing LinearLayout params, giving room for the
        // title beside the explanatory detail text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioAnswer.getLayoutParams();//获取布局参数
        layoutParams.height = DensityUtils.dp2px(this, 80);    //按屏幕密度换算高度
        audioAnswer.setOrientation(LinearLayout.HORIZONTAL);
        audioAnswer.setDetailText("关闭后，别人无法向你发起语音通话");
        // The switch is read after the accessory type is set to switch.
        mAudioAnswerSwitch = audioAnswer.getSwitch();

        XUICommonListItemView videoAnswer = mGroupListView.createItemView("视频接听");
        videoAnswer.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoAnswer.getLayoutParams();//获取布局参数
        params.height = DensityUtils.dp2px(this, 80);    //按屏幕密度换算高度
        videoAnswer.setOrientation(LinearLayout.HORIZONTAL);
        videoAnswer.setDetailText("关闭后，别人无法向你发起视频通话");
        mVideoAnswerSwitch = videoAnswer.getSwitch();


        // No click handler is set for either row, so settings change only through the switches.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(audioAnswer, null)
                .addItemView(videoAnswer, null)
                .addTo(mGroupListView);

    }
}
