/*
 * Shows the privacy settings screen: a notification row plus four hide switches, each mirroring a
 * flag in the shared User profile's set data. initViews builds the rows and keeps the switches in
 * fields, and initData copies the current flags into them. initListeners sends a change to the
 * server only when a switch differs from the stored flag. After a successful edit, submit
 * refetches the profile and calls initData again, so the switches show what the server holds. The
 * notification row's label is recomputed in onResume, so it updates after the user returns from
 * system settings.
 */
package com.norbevo.mitu.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "隐私设置")
public class SetPrivacyActivity extends BaseActivity {

    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;//隐私设置
    /**
     * Shared profile singleton, assigned in initData; the listeners read it, so initData must run
     * before any switch is changed.
     */
    User mMyUser;

    /**
     * Accessory label on the notification row, created in initViews; onResume relies on initViews
     * having already run.
     */
    TextView areNotificationsEnabledText;
    /**
     * Switches taken from the item views in initViews; they stay null until then.
     */
    CheckBox mHideCitySwitch;
    CheckBox mHideDistanceSwitch;
    CheckBox mHideGradeSwitch;
    CheckBox mHideGiftSwitch;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_privacy;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断通知是否开启
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Recomputed on each resume so the label follows a change made in system settings: enabled
        // shows 已开启, otherwise 去设置 as a prompt.
        areNotificationsEnabledText.setText(notificationManagerCompat.areNotificationsEnabled()?"已开启":"去设置");
    }

    @Override
    protected void initViews() {

        XUICommonListItemView areNotificationsEnabled = mGroupListView.createItemView("允许通知");
        // The cast assumes createItemView gave the row LinearLayout params; setting height on that
        // object resizes the row to 80dp, and the same pattern repeats for every row below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) areNotificationsEnabled.getLayoutParams();
        params.height =DensityUtils.dp2px(this,80);
        // 自定义附件视图
        areNotificationsEnabled.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        areNotificationsEnabled.setOrientation(LinearLayout.HORIZONTAL);
        areNotificationsEnabledText = new TextView(this);
        areNotificationsEnabled.addAccessoryCustomView(areNotificationsEnabledText);
        areNotificationsEnabled.setDetailText("开启后，可接收离线推送消息");
        XUICommonListItemView hide_distance = mGroupListView.createItemView("隐藏距离");
        hide_distance.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) hide_distance.getLayoutParams();
        params1.height =DensityUtils.dp2px(this,80);
        hide_distance.setOrientation(LinearLayout.HORIZONTAL);
        hide_distance.setDetailText("开启后，别人无法看见你们之间的距离，不在附近展示");
        // The switch is kept in a field so initData and initListeners can work with it directly
        // instead of through the row.
        mHideDistanceSwitch = hide_distance.getSwitch();

        XUICommonListItemView hide_city = mGroupListView.createItemView("隐藏城市");
        hide_city.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) hide_city.getLayoutParams();
        params2.height =DensityUtils.dp2px(this,80);
        hide_city.setOrientation(LinearLayout.HORIZONTAL);
        hide_city.setDetailText("开启后，别人无法你的城市信息");
        mHideCitySwitch = hide_city.getSwitch();

        XUICommonListItemView hide_grade = mGroupListView.createItemView("隐藏财富和魅力等级");
        hide_grade.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) hide_grade.getLayoutParams();
        params3.height =DensityUtils.dp2px(this,80);
        hide_grade.setOrientation(LinearLayout.HORIZONTAL);
        hide_grade.setDetailText("开启后，别人无法看见你的财富和魅力等级");
        mHideGradeSwitch = hide_grade.getSwitch();

        XUICommonListItemView hide_gift = mGroupListView.createItemView("隐藏收到的礼物");
        hide_gift.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) hide_gift.getLayoutParams();
        params4.height =DensityUtils.dp2px(this,80);
        hide_gift.setOrientation(LinearLayout.HORIZONTAL);
        hide_gift.setDetailText("开启后，别人无法看见你收到的礼物");
        mHideGiftSwitch = hide_gift.getSwitch();

        // Rows appear in the order they are added. The notification row opens push settings only
        // when notifications are off; the four switch rows pass null as their click handler.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(areNotificationsEnabled,view -> {
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(SetPrivacyActivity.this);
                    boolean enabled = notificationManagerCompat.areNotificationsEnabled();
                    if (!enabled) {
                        Utils.toPushSet(SetPrivacyActivity.this);
                    }
                })
                .addItemView(hide_distance,null)
                .addItemView(hide_city,null)
                .addItemView(hide_grade,null)
                .addItemView(hide_gift,null)

                .addTo(mGroupListView);

    }

    @Override
    protected void initData() {
        mMyUser = User.getInstance();
        // setChecked can fire a listener if one is already attached; the guards in initListeners
        // keep that from sending anything, because the new value then equals the stored flag.
        mHideDistanceSwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getHide_distancea());
        mHideGradeSwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getHide_grade());
        mHideGiftSwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getHide_gift());
        mHideCitySwitch.setChecked(mMyUser.getUserInfo().getUser_set().getSet_data().getHide_city());


    }

    @Override
    protected void initListeners() {
        mHideDistanceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Compares with the stored flag rather than always submitting. For example, if
            // initData sets the switch to true while the flag is true, nothing is sent; only a
            // value that differs from the profile reaches submit.
            if (isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getHide_distancea()){
                submit("hide_distancea", isChecked);
            }
        });
        mHideGradeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getHide_grade()){
                submit("hide_grade", isChecked);
            }
        });

        mHideGiftSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getHide_gift()){
                submit("hide_gift", isChecked);
            }
        });
        mHideCitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked != mMyUser.getUserInfo().getUser_set().getSet_data().getHide_city()){
                submit("hide_city", isChecked);
            }
        });

    }
    /**
     * Sends one setting as a single-entry map, e.g. {hide_city: true}. On success it shows the
     * server message, then refetches the profile and reruns initData so the switches match the
     * server; a failed refetch is ignored. On failure only the error toast is shown and the stored
     * flag is unchanged, so the switch keeps its toggled position.
     */
    public void submit(String key, Boolean value){

        Map<String, Object> map = new TreeMap<>();
        map.put(key, value);
        Api.getInstance().editUserSet(this, map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                XToastUtils.toast(response.msg);
                //更新
                Api.getInstance().getMyUser(SetPrivacyActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {

                        initData();
                    }
                    @Override
                    public void onError(String msg) {

                    }
                });
            }
            @Override
            public void onError(String msg) {

                XToastUtils.toast(msg);
            }
        });
    }
}
