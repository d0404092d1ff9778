/*
 * Runs the profile edit screen: initViews builds a basic-info section and a partner-preference
 * section of tappable rows, and initData fills them from the User and GlobalConfig singletons.
 * Most stored fields are indices into GlobalConfig label lists: a row shows the label at that
 * index, and a picker sends back the chosen position. Every edit goes through submit, which sends
 * a one-entry map to Api.editUser and, on success, requests the user again. The screen redraws
 * itself whenever User calls onSetUser. initData must run before initListeners and before any row
 * is tapped, because both read mMyUser and mGlobalConfig.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.FlowTagAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.XToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements User.SetUserListener so that the User singleton can tell this screen to redraw after
 * the profile changes.
 */
@Page(name = "资料编辑")
public class UserEditActivity extends BaseActivity implements User.SetUserListener{

    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.basicsMaterialGroupListView)
    XUIGroupListView mBasicsMaterialGroupListView;
    @BindView(R.id.favoriteMaterialGroupListView)
    XUIGroupListView mFavoriteMaterialGroupListView;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.myTagFlowTag)
    FlowTagLayout mMyTagFlowTag;
    /**
     * Shows the user's tags; initViews sets it to allow no checking, and initData replaces its
     * data on each refresh.
     */
    FlowTagAdapter mMyTagFlowTagAdapter;

    /**
     * Rows of the basic-info section. initViews creates them once, and initData only sets their
     * detail text, so a refresh never adds rows.
     */
    XUICommonListItemView mNameView;
    XUICommonListItemView mGenderView;
    XUICommonListItemView mBirthdateView;
    XUICommonListItemView mLiveCityView;
    XUICommonListItemView mHeightView;
    XUICommonListItemView mFigureView;
    XUICommonListItemView mEmotionStatusView;
    XUICommonListItemView mEducationView;
    XUICommonListItemView mOccupationView;
    XUICommonListItemView mIncomeView;

    /**
     * Rows of the partner-preference section; each one shows a label from the matching favorite_*
     * config list.
     */
    XUICommonListItemView mFavoriteIncomeView;
    XUICommonListItemView mFavoriteEducationView;
    XUICommonListItemView mFavoriteEmotionStatusView;
    XUICommonListItemView mFavoriteFigureView;
    XUICommonListItemView mFavoriteHeightView;

    /**
     * Both singletons are fetched in initData; the click handlers below read them, so tapping a
     * row before initData has run would hit null fields.
     */
    GlobalConfig mGlobalConfig;
    User mMyUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void initViews() {

        //基本资料
        mNameView = mBasicsMaterialGroupListView.createItemView("昵称");
        mNameView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mGenderView = mBasicsMaterialGroupListView.createItemView("性别");
        mBirthdateView = mBasicsMaterialGroupListView.createItemView("生日");
        mBirthdateView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mLiveCityView = mBasicsMaterialGroupListView.createItemView("所在地");
        mLiveCityView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mHeightView = mBasicsMaterialGroupListView.createItemView("身高");
        mHeightView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mFigureView = mBasicsMaterialGroupListView.createItemView("身材");
        mFigureView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mEmotionStatusView = mBasicsMaterialGroupListView.createItemView("情感状态");
        mEmotionStatusView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mEducationView = mBasicsMaterialGroupListView.createItemView("学历");
        mEducationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mOccupationView = mBasicsMaterialGroupListView.createItemView("职业");
        mOccupationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mIncomeView = mBasicsMaterialGroupListView.createItemView("年收入");
        mIncomeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        // Rows appear in the order of the addItemView calls. The gender row gets a null listener,
        // so tapping it does nothing.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mNameView, v -> {
                    // The map carries the field key and its current value to the text editor
                    // screen as launch extras.
                    Map<String, Object> map = new TreeMap<>();
                    map.put("type", "name");
                    map.put("value", mMyUser.getUserInfo().getName());
                    ActivityUtils.startActivity(UserEditTextActivity.class, map);
                })
                .addItemView(mGenderView, null)
                .addItemView(mBirthdateView, v -> {
                    // Expects the birthdate as "year-month" or "year-month-day", with at least two
                    // numeric parts. Calendar months start at zero, hence the minus one, and a
                    // missing day becomes 1. For example, "1995-07" opens on 1 July 1995 (month
                    // 6).
                    String[] dates = mMyUser.getUserInfo().getBirthdate().split("-");
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, dates.length == 3 ? Integer.parseInt(dates[2]) : 1);//要设置初始日期时间则设置此日历对象
                    Calendar startDate = Calendar.getInstance();
                    // The pickable range starts on 1 January 1950 and ends exactly 18 years before
                    // today, so no date can be picked for anyone younger than 18.
                    startDate.set(1950, 0, 1); //起始可选日期设定
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.YEAR, -18); //结束可选日期设置
                    // The picked date is formatted with the DateUtils yyyyMMdd pattern and
                    // submitted under the "birthdate" key.
                    new TimePickerBuilder(this, (date, v1) -> submit("birthdate", DateUtils.date2String(date, DateUtils.yyyyMMdd.get())))
                            .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorGrey))
                            .setDate(selectedDate)
                            .setRangDate(startDate, endDate)
                            .setTitleText("生日")
                            .build().show();
                })
                .addItemView(mLiveCityView, v -> {
                    // The request code must match the case in onActivityResult that submits the
                    // picked city.
                    ActivityUtils.startActivityForResult(UserEditActivity.this, CityPickerActivity.class, CityPickerActivity.CITY_PIKER_LIVE);
                })
                .addItemView(mHeightView, v -> {
                    // Each picker row passes its config label list, the user's stored index into
                    // that list, and the key under which the chosen index is submitted.
                    showPickerView("身高", mGlobalConfig.getConfig().getHeight(), mMyUser.getUserInfo().getHeight(), "height");
                })
                .addItemView(mFigureView, v -> {
                    showPickerView("身材", mGlobalConfig.getConfig().getFigure(), mMyUser.getUserInfo().getFigure(), "figure");
                })
                .addItemView(mEmotionStatusView, v -> {
                    showPickerView("情感状态", mGlobalConfig.getConfig().getEmotion_status(), mMyUser.getUserInfo().getEmotion_status(), "emotion_status");
                })
                .addItemView(mEducationView, v -> {
                    showPickerView("学历", mGlobalConfig.getConfig().getEducation(), mMyUser.getUserInfo().getEducation(), "education");
                })
                .addItemView(mIncomeView, v -> {
                    showPickerView("年收入", mGlobalConfig.getConfig().getIncome(), mMyUser.getUserInfo().getIncome(), "income");
                })
                .addTo(mBasicsMaterialGroupListView);

        //期望对象
        mFavoriteIncomeView = mFavoriteMaterialGroupListView.createItemView("年收入");
        mFavoriteIncomeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mFavoriteEducationView = mFavoriteMaterialGroupListView.createItemView("学历");
        mFavoriteEducationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mFavoriteEmotionStatusView = mFavoriteMaterialGroupListView.createItemView("情感状态");
        mFavoriteEmotionStatusView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mFavoriteFigureView = mFavoriteMaterialGroupListView.createItemView("身材");
        mFavoriteFigureView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        mFavoriteHeightView = mFavoriteMaterialGroupListView.createItemView("身高");
        mFavoriteHeightView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);//右边显示小箭头
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mFavoriteEducationView, v -> {
                    // This section lists education before income even though the income row was
                    // created first; only the addItemView order decides placement.
                    showPickerView("学历", mGlobalConfig.getConfig().getFavorite_education(), mMyUser.getUserInfo().getFavorite_education(), "favorite_education");
                })
                .addItemView(mFavoriteIncomeView, v -> {
                    showPickerView("年收入", mGlobalConfig.getConfig().getFavorite_income(), mMyUser.getUserInfo().getFavorite_income(), "favorite_income");
                })
                .addItemView(mFavoriteEmotionStatusView, v -> {
                    showPickerView("情感状态", mGlobalConfig.getConfig().getFavorite_emotion_status(), mMyUser.getUserInfo().getFavorite_emotion_status(), "favorite_emotion_status");
                })
                .addItemView(mFavoriteFigureView, v -> {
                    showPickerView("身材", mGlobalConfig.getConfig().getFavorite_figure(), mMyUser.getUserInfo().getFavorite_figure(), "favorite_figure");
                })
                .addItemView(mFavoriteHeightView, v -> {
                    showPickerView("身高", mGlobalConfig.getConfig().getFavorite_height(), mMyUser.getUserInfo().getFavorite_height(), "favorite_height");
                })
                .addTo(mFavoriteMaterialGroupListView);

        //标签
        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);
        // Tags are display only here; tapping the myTag area opens UserEditLabelActivity instead.
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
    }

    @Override
    protected void initData() {
        // onSetUser calls this method again, so it only reads values and sets text, and it fetches
        // the singletons again each time.
        mGlobalConfig = GlobalConfig.getInstance();
        mMyUser = User.getInstance();

        Glide.with(mAvatar).load(mMyUser.getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);

        mNameView.setDetailText(mMyUser.getUserInfo().getName());
        // Gender 1 shows the male label, and any other value, including 0, shows the female label.
        mGenderView.setDetailText(mMyUser.getUserInfo().getGender() == 1 ? "男" : "女");
        mBirthdateView.setDetailText(mMyUser.getUserInfo().getBirthdate());
        // A null or empty city shows the placeholder instead of a blank row.
        mLiveCityView.setDetailText(mMyUser.getUserInfo().getCity() == null || mMyUser.getUserInfo().getCity().equals("") ? "待完善" : mMyUser.getUserInfo().getCity());
        // The stored height is an index into the config list. With 10 labels, a stored 3 shows the
        // label at position 3, while -1 or 10 show the placeholder, so an out-of-range index never
        // reaches get().
        if (mMyUser.getUserInfo().getHeight() >= 0 && mMyUser.getUserInfo().getHeight() < mGlobalConfig.getConfig().getHeight().size()){
            mHeightView.setDetailText(mGlobalConfig.getConfig().getHeight().get(mMyUser.getUserInfo().getHeight()));
        } else {
            mHeightView.setDetailText("待完善");
        }
        if (mMyUser.getUserInfo().getFigure() >= 0 && mMyUser.getUserInfo().getFigure() < mGlobalConfig.getConfig().getFigure().size()){
            mFigureView.setDetailText(mGlobalConfig.getConfig().getFigure().get(mMyUser.getUserInfo().getFigure()));
        } else {
            mFigureView.setDetailText("待完善");
        }
        if (mMyUser.getUserInfo().getEmotion_status() >= 0 && mMyUser.getUserInfo().getEmotion_status() < mGlobalConfig.getConfig().getEmotion_status().size()){
            mEmotionStatusView.setDetailText(mGlobalConfig.getConfig().getEmotion_status().get(mMyUser.getUserInfo().getEmotion_status()));
        } else {
            mEmotionStatusView.setDetailText("待完善");
        }
        if (mMyUser.getUserInfo().getEducation() >= 0 && mMyUser.getUserInfo().getEducation() < mGlobalConfig.getConfig().getEducation().size()){
            mEducationView.setDetailText(mGlobalConfig.getConfig().getEducation().get(mMyUser.getUserInfo().getEducation()));
        } else {
            mEducationView.setDetailText("待完善");
        }
        if (mMyUser.getUserInfo().getIncome() >= 0 && mMyUser.getUserInfo().getIncome() < mGlobalConfig.getConfig().getIncome().size()){
            mIncomeView.setDetailText(mGlobalConfig.getConfig().getIncome().get(mMyUser.getUserInfo().getIncome()));
        } else {
            mIncomeView.setDetailText("待完善");
        }

        // The favorite rows take the same range check as the basic fields above, against their own
        // favorite_* lists.
        mFavoriteIncomeView.setDetailText(item(mGlobalConfig.getConfig().getFavorite_income(), mMyUser.getUserInfo().getFavorite_income()));
        mFavoriteEducationView.setDetailText(item(mGlobalConfig.getConfig().getFavorite_education(), mMyUser.getUserInfo().getFavorite_education()));
        mFavoriteEmotionStatusView.setDetailText(item(mGlobalConfig.getConfig().getFavorite_emotion_status(), mMyUser.getUserInfo().getFavorite_emotion_status()));
        mFavoriteFigureView.setDetailText(item(mGlobalConfig.getConfig().getFavorite_figure(), mMyUser.getUserInfo().getFavorite_figure()));
        mFavoriteHeightView.setDetailText(item(mGlobalConfig.getConfig().getFavorite_height(), mMyUser.getUserInfo().getFavorite_height()));

        // A null or empty signature is replaced by a prompt text; the edit screen later receives
        // "" in that case, not this prompt.
        mSign.setText(mMyUser.getUserInfo().getSign() == null || "".equals(mMyUser.getUserInfo().getSign()) ? "添加个性签名，交友成功率提高2倍" : mMyUser.getUserInfo().getSign());
        // The adapter gets the user's current tag list, and notifyDataSetChanged makes the flow
        // layout redraw it.
        mMyTagFlowTagAdapter.setData(mMyUser.getUserInfo().getTag());
        mMyTagFlowTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // mMyUser must already be set by initData, and onDestroy removes this same registration.
        mMyUser.addSetUserListener(this);
    }

    /**
     * Options are shown by label, but the chosen position (options1) is what gets submitted. An
     * out-of-range current index is clamped to 0, so index -1 or index 5 with 5 options opens on the
     * first entry.
     */
    public void showPickerView(String title, List<String> options, int index, String type){
        index = index < 0 || index >= options.size() ? 0 : index;
        // options1 is the zero-based position of the chosen label. It is submitted as an Integer,
        // so the server receives the index, not the label text.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            submit(type, options1);
            return false;
        }).setTitleText(title)
                .setSelectOptions(index)
                .setSubmitColor(getResources().getColor(R.color.textColorPrimary)) // 设置 确认按钮颜色
                .setCancelColor(getResources().getColor(R.color.colorGrey)) // 设置 取消按钮颜色
                .build();
        // The label list is attached after build as a single-level picker; only options1 carries a
        // choice.
        pickerView.setPicker(options);
        pickerView.show();
    }

    @OnClick({R.id.avatarBox, R.id.myTag, R.id.signBox})
    public void onViewClicked(View view) {
        // The three clickable areas share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.avatarBox:
                Dialog.createUploadAvatarDialog(this);
                break;
            case R.id.myTag:
                ActivityUtils.startActivity(UserEditLabelActivity.class);
                break;
            case R.id.signBox:
                Map<String, Object> map = new TreeMap<>();
                map.put("type", "sign");
                // A null signature is sent as "" so that the editor always receives a string
                // value.
                map.put("value", mMyUser.getUserInfo().getSign() != null ? mMyUser.getUserInfo().getSign() : "");
                ActivityUtils.startActivity(UserEditTextActivity.class, map);
                break;
        }
    }

    /**
     * The map has a single entry, so each call changes one field. On success, the server message
     * is shown and the user is requested again, with empty callbacks on that request. On failure,
     * the error text is shown and nothing on screen changes.
     */
    public void submit(String type, Object value){
        Map<String, Object> map = new TreeMap<>();
        map.put(type, value);
        Api.getInstance().editUser(this, map, new Callback1() {
            @Override
            public void onSuccess(Response1 data) {
                XToastUtils.toast(data.msg);
                Api.getInstance().getMyUser(UserEditActivity.this, new TreeMap<>(), new Callback1() {
                    @Override
                    public void onSuccess(Response1 data) {

                    }
                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is uploaded or submitted.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.i("onActivityResult", "" + resultCode);
                    List<String> avatar = new ArrayList<>();
                    // Only the first picked item is used, through its compressed file path. The
                    // upload's response data is parsed as a JSON array, and its first element is
                    // submitted as "avatar". The avatar therefore takes two requests: an upload,
                    // then editUser.
                    avatar.add(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    Api.getInstance().uploadImages(this, avatar, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            submit("avatar", JSONObject.parseArray(response.data).get(0));
                        }

                        @Override
                        public void onError(String error) {
                            XToastUtils.toast(error);
                        }
                    });

                    break;
                case CityPickerActivity.CITY_PIKER_LIVE:
                    // The city picker returns the name in the "city_name" extra, and it is
                    // submitted as text, not as an index.
                    submit("city", data.getStringExtra("city_name"));
                    break;
            }
        }

    }

    @Override
    public void onSetUser() {
        // Re-running initData refreshes every row, the avatar, the signature and the tags from the
        // current User.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the User singleton from keeping a reference
        // to this activity or calling it after it is gone.
        mMyUser.removeSetUserListener(this);
        super.onDestroy();
    }

    /** The list's entry at index, or the "待完善" placeholder for an index outside it. */
    private static String item(List<String> list, int index) {
        // Used for the favorite rows. For example, item(list of 4, 2) returns the third label, and
        // item(list of 4, 4) returns the placeholder.
        return index >= 0 && index < list.size() ? list.get(index) : "待完善";
    }
}
