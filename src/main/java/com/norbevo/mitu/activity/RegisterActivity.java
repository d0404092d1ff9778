/*
 * Collects the basic profile after login: a nickname picked at random from a configured list, a
 * gender, a city, a birthdate at least 18 years in the past, and an optional avatar and invite
 * code. An invite code found on the clipboard hides the invite field and is used instead of
 * anything typed. The next button validates the form and uploads the avatar first if one was
 * chosen. It then posts the profile, reloads the user, logs in to Tencent IM and opens the main
 * screen. Leaving by either back control asks for confirmation, then logs out and closes.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.TokenUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.IconFontTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 注册页
 */
@Page(name = "完善基础资料")
public class RegisterActivity extends BaseActivity {
    // 腾讯云 IM SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    @BindView(R.id.user_avatar)
    RadiusImageView mUserAvatar;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.maleBox)
    LinearLayout mMaleBox;
    @BindView(R.id.maleIcon)
    IconFontTextView mMaleIcon;
    @BindView(R.id.maleText)
    TextView mMaleText;
    @BindView(R.id.femaleBox)
    LinearLayout mFemaleBox;
    @BindView(R.id.femaleIcon)
    IconFontTextView mFemaleIcon;
    @BindView(R.id.femaleText)
    TextView mFemaleText;
    @BindView(R.id.city)
    EditText mCity;
    @BindView(R.id.inviteCode)
    EditText mInviteCode;
    @BindView(R.id.inviteBox)
    View mInviteBox;
    /**
     * An empty string means no avatar has been picked. In that case register is called with an
     * empty avatar and nothing is uploaded.
     */
    String avatarPath = "";
    /**
     * 1 selects male and 2 selects female, so the form starts with male selected.
     */
    int gender=1;
    @BindView(R.id.birthdate)
    EditText mBirthdate;
    GlobalConfig mGlobalConfig;
    /**
     * Filled from the clipboard in initViews. If the invite field is still visible, register
     * overwrites it with the typed value.
     */
    String invite_code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // Applies the styling for the default gender before the user touches anything.
        switchGender();

        // The clipboard read is posted to the view's queue, so it runs later on the UI thread
        // instead of during view setup.
        mInviteCode.post(new Runnable() {
            @Override
            public void run() {
                String content = com.norbevo.mitu.utils.Utils.getClipContent(RegisterActivity.this);
                if(!TextUtils.isEmpty(content) && content.contains("invite_code:")){
                    // Removes the prefix and keeps the rest. For example, clipboard text
                    // "invite_code:AB12" gives "AB12". Text on either side of the prefix is kept
                    // as well.
                    invite_code = content.replace("invite_code:", "");
                    if(!TextUtils.isEmpty(invite_code)){
                        // Hiding the box is how register knows to keep the clipboard code rather
                        // than read the typed field.
                        mInviteBox.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mGlobalConfig = GlobalConfig.getInstance();
        // Picks a random index. Math.random() is in [0,1), so with 5 names a draw of 0.73 gives
        // 3.65, which truncates to 3. The index is always below the size, so the name list must
        // not be empty.
        mName.setText(mGlobalConfig.getConfig().getName().get((int)(Math.random()*mGlobalConfig.getConfig().getName().size())));
    }

    @Override
    protected void initListeners() {
        // The title bar back arrow shows the same confirmation as the hardware back key.
        // Confirming logs out before finishing, so leaving without completing the profile ends the
        // session.
        mTitleBar.setLeftClickListener(v -> {
            DialogLoader.getInstance().showConfirmDialog(
                    RegisterActivity.this,
                    "确认返回",
                    "未完善基础资料将无法正常使用"+ (getString(R.string.app_name)) +"软件",
                    "确认",
                    (dialog, which) -> {
                        TokenUtils.handleLogoutSuccess();
                        finish();
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss());
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            DialogLoader.getInstance().showConfirmDialog(
                    RegisterActivity.this,
                    "确认返回",
                    "未完善基础资料将无法正常使用"+ (RegisterActivity.this.getString(R.string.app_name)) +"软件",
                    "确认",
                    (dialog, which) -> {
                        TokenUtils.handleLogoutSuccess();
                        finish();
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss());
            // super is skipped, so the default back handling never closes the screen. Only the
            // dialog's confirm button does.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换性别
     */
    protected void switchGender(){
        // Any value other than 1 falls into the female styling branch.
        if(gender==1){
            mMaleBox.setSelected(true);
            mFemaleBox.setSelected(false);

            mMaleIcon.setTextColor(getResources().getColor(R.color.colorWhite));
            mMaleText.setTextColor(getResources().getColor(R.color.colorWhite));

            mFemaleIcon.setTextColor(getResources().getColor(R.color.colorNv));
            mFemaleText.setTextColor(getResources().getColor(R.color.colorNv));
        }else{
            mMaleBox.setSelected(false);
            mFemaleBox.setSelected(true);

            mFemaleIcon.setTextColor(getResources().getColor(R.color.colorWhite));
            mFemaleText.setTextColor(getResources().getColor(R.color.colorWhite));

            mMaleIcon.setTextColor(getResources().getColor(R.color.colorNan));
            mMaleText.setTextColor(getResources().getColor(R.color.colorNan));
        }
    }

    @OnClick({
            R.id.user_avatar,
            R.id.nameIcon,
            R.id.birthdateIcon,
            R.id.cityIcon,
            R.id.maleBox,
            R.id.femaleBox,
            R.id.nextButton
    })
    public void onClicked(View v) {
        switch (v.getId()){
            case R.id.user_avatar:
                Dialog.createUploadAvatarDialog(RegisterActivity.this);
                break;
            case R.id.nameIcon:
                mName.setText(mGlobalConfig.getConfig().getName().get((int)(Math.random()*mGlobalConfig.getConfig().getName().size())));
                break;
            case R.id.maleBox:
                gender = 1;
                switchGender();
                break;
            case R.id.femaleBox:
                gender = 2;
                switchGender();
                break;
            case R.id.birthdateIcon:
                Calendar selectedDate = Calendar.getInstance();
                // Reopens the picker at the stored date. "1995-07-20" becomes set(1995, 6, 20),
                // because Calendar months start at 0. A value with only two parts uses day 1.
                if(!mBirthdate.getText().toString().equals("")){
                    String[] parts = mBirthdate.getText().toString().split("-");
                    selectedDate.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])-1, parts.length==3?Integer.parseInt(parts[2]):1);
                }
                //设置起始时间，使用Calendar
                Calendar startDate = Calendar.getInstance();
                // Month 0 is January, so the earliest date that can be picked is 1 January 1950.
                startDate.set(1950,0,1);
                //设置终止时间
                Calendar endDate = Calendar.getInstance();
                //将当前时间减去18年，例如用户选择日期的时候，只允许选择当前日期的18年前
                endDate.add(Calendar.YEAR,-18);

                //未填写生日时默认选中当前时间减去18年
                if(mBirthdate.getText().toString().equals("")){
                    // With no birthdate entered, the picker opens 18 years back from today, which
                    // matches the end of the allowed range.
                    selectedDate.add(Calendar.YEAR,-18);
                }
                //时间选择器。
                TimePickerView pickerView = new TimePickerBuilder(RegisterActivity.this,(date, v1) -> {
                    // The chosen date is written into the field. The next time the picker opens,
                    // it parses this value as the initial selection.
                    mBirthdate.setText(DateUtils.date2String(date, DateUtils.yyyyMMdd.get()));
                }).setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                        .setCancelColor(getResources().getColor(R.color.colorSecondaryGrey))
                        .setDate(selectedDate)
                        .setRangDate(startDate,endDate)
                        .setTitleText("生日")
                        .build();
                pickerView.show();
                break;
            case R.id.cityIcon:
                // The chosen city comes back through onActivityResult under CITY_PIKER_LIVE.
                ActivityUtils.startActivityForResult(RegisterActivity.this, CityPickerActivity.class,CityPickerActivity.CITY_PIKER_LIVE);
                break;
            case R.id.nextButton:
                // Fields are checked in the order name, gender, city, birthdate. The first empty
                // one shows a toast and stops the submit.
                if(mName.getText().toString().equals("")){
                    XToastUtils.toast("请填写昵称");
                    return;
                }
                if(gender==0){
                    XToastUtils.toast("请选择性别");
                    return;
                }
                if(mCity.getText().toString().equals("")){
                    XToastUtils.toast("请选择所在地");
                    return;
                }
                if(mBirthdate.getText().toString().equals("")){
                    XToastUtils.toast("请选择生日");
                    return;
                }

                // Without an avatar, the profile is posted at once. Otherwise the single local
                // file is uploaded first, and the profile is posted only if the upload succeeds.
                if(avatarPath.equals("")){
                    register("");
                }else{
                    List<String> data = new ArrayList<>();
                    data.add(avatarPath);
                    Api.getInstance().uploadImages(RegisterActivity.this, data, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            // The upload response data is parsed as a JSON array, and its first
                            // element is sent as the avatar.
                            register(JSONObject.parseArray(response.data).get(0));
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交注册
     */
    protected void register(Object avatar){
        Map<String, Object> params = new TreeMap<>();
        // The name, city and birthdate values put in the map are the fields' Editable objects, not
        // Strings.
        params.put("name", mName.getText());
        params.put("gender", gender);
        params.put("city", mCity.getText());
        params.put("birthdate", mBirthdate.getText());
        params.put("avatar", avatar);
        // A visible invite box means no clipboard code was found, so whatever is typed, including
        // an empty value, becomes the code.
        if(mInviteBox.getVisibility() == View.VISIBLE){
            invite_code = mInviteCode.getText().toString();
        }
        params.put("invite_code", invite_code);
        new HttpUtils().post(RegisterActivity.this, "user/setBasic", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                XToastUtils.toast(response.msg);
                // This step runs only after the profile is saved. The IM login below reads its
                // identifier and signature from User.getInstance() inside this callback.
                Api.getInstance().getMyUser(RegisterActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        String userSig = User.getInstance().getUserInfo().getUser_sig();
                        TUILogin.login(getApplicationContext(), IM_SDK_APP_ID, User.getInstance().getUserInfo().getIm_identifier(), userSig, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                // The main screen opens only after IM login succeeds. If login
                                // fails, the user stays on this form with a toast.
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.d("login", "登录失败");
                                XToastUtils.toast("登录失败");
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the avatar and city keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
                    // Uses the first selected item's compressed path as the avatar, then shows a
                    // preview with the default avatar as placeholder.
                    avatarPath = files.get(0).getCompressPath();
                    Glide.with(RegisterActivity.this).load(avatarPath).apply(GlideMediaLoader.getRequestOptions()).placeholder(R.drawable.avatar).into(mUserAvatar);
                    break;
                case CityPickerActivity.CITY_PIKER_LIVE:
                    // The city name is read from the "city_name" extra of the picker's result.
                    mCity.setText(data.getStringExtra("city_name"));
                    break;
            }
        }
    }
}
