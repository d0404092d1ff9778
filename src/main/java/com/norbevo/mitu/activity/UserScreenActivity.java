/*
 * Edits a UserScreen filter passed under "user_screen" and hands it back under the same key when
 * 确定 is pressed. initViews builds one row per criterion: a bottom sheet for the city, and option
 * pickers for the rest. Each pick writes straight into mUserScreen, and showScreen then redraws
 * every row's detail text from it. A chosen city comes back from CityPickerActivity through
 * onActivityResult. Ages are stored as years, while the other criteria are stored as list indexes.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;

import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.UserScreen;
import com.norbevo.mitu.my.GlobalConfig;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * 筛选：编辑 extra "user_screen"，点“确定”后以 RESULT_OK 带回同一个 key。Ages are years, 0 for any;
 * the other fields are indexes into the config lists, -1 for any.
 */
@Page(name = "筛选")
public class UserScreenActivity extends BaseActivity {

    XUIGroupListView mGroupListView;
    XUICommonListItemView mCityView;
    XUICommonListItemView mMinAgeView;
    XUICommonListItemView mMaxAgeView;
    XUICommonListItemView mMinHeightView;
    XUICommonListItemView mMaxHeightView;
    XUICommonListItemView mEmotionStatusView;
    XUICommonListItemView mIncomeView;
    XUICommonListItemView mFigureView;
    XUICommonListItemView mEducationView;
    /**
     * Read from the intent, edited in place, and sent back on confirm. It must arrive non-null
     * with city, age and height set, since showScreen reads them directly.
     */
    UserScreen mUserScreen;
    GlobalConfig mGlobalConfig;
    /**
     * Holds the labels "18岁" to "70岁", 53 entries, so the label at index i stands for age i + 18.
     */
    List<String> mAges = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_screen;
    }

    @Override
    protected void initViews() {
        mUserScreen = (UserScreen) getIntent().getSerializableExtra("user_screen");
        mGlobalConfig = GlobalConfig.getInstance();
        // The bounds 18 and 70 are inclusive, which ties the mapping in the age rows below to an
        // offset of 18.
        for (int age = 18; age <= 70; age++) {
            mAges.add(age + "岁");
        }
        mGroupListView = findViewById(R.id.groupListView);
        mCityView = createItemView("城市");
        mMinAgeView = createItemView("最小年龄");
        mMaxAgeView = createItemView("最大年龄");
        mMinHeightView = createItemView("最低身高");
        mMaxHeightView = createItemView("最高身高");
        mEmotionStatusView = createItemView("情感状态");
        mIncomeView = createItemView("年收入");
        mFigureView = createItemView("身材");
        mEducationView = createItemView("学历");
        // The age rows convert between years and indexes. A stored min of 25 opens the picker at
        // index 7. Picking 30岁 yields 12, which is stored back as 30, and picking 不限 yields -1,
        // which is stored as 0. The height, emotion, income, figure and education rows store the
        // picked index directly.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(mCityView, v -> new BottomSheet.BottomListSheetBuilder(this)
                        .addItem("不限")
                        .addItem("选择城市")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            // Entry 0 is 不限 and clears the city to an empty string, which
                            // showScreen shows as 不限.
                            if (position == 0) {
                                mUserScreen.city = "";
                                showScreen();
                            } else {
                                // The chosen city is returned through onActivityResult under
                                // CITY_PIKER_USER_SCREEN.
                                ActivityUtils.startActivityForResult(this, CityPickerActivity.class, CityPickerActivity.CITY_PIKER_USER_SCREEN);
                            }
                        })
                        .build().show())
                .addItemView(mMinAgeView, v -> showPickerView("最小年龄", mAges, mUserScreen.age.min == 0 ? -1 : mUserScreen.age.min - 18, i -> mUserScreen.age.min = i < 0 ? 0 : i + 18))
                .addItemView(mMaxAgeView, v -> showPickerView("最大年龄", mAges, mUserScreen.age.max == 0 ? -1 : mUserScreen.age.max - 18, i -> mUserScreen.age.max = i < 0 ? 0 : i + 18))
                .addItemView(mMinHeightView, v -> showPickerView("最低身高", mGlobalConfig.getConfig().getHeight(), mUserScreen.height.min, i -> mUserScreen.height.min = i))
                .addItemView(mMaxHeightView, v -> showPickerView("最高身高", mGlobalConfig.getConfig().getHeight(), mUserScreen.height.max, i -> mUserScreen.height.max = i))
                .addItemView(mEmotionStatusView, v -> showPickerView("情感状态", mGlobalConfig.getConfig().getEmotion_status(), mUserScreen.emotion_status, i -> mUserScreen.emotion_status = i))
                .addItemView(mIncomeView, v -> showPickerView("年收入", mGlobalConfig.getConfig().getIncome(), mUserScreen.income, i -> mUserScreen.income = i))
                .addItemView(mFigureView, v -> showPickerView("身材", mGlobalConfig.getConfig().getFigure(), mUserScreen.figure, i -> mUserScreen.figure = i))
                .addItemView(mEducationView, v -> showPickerView("学历", mGlobalConfig.getConfig().getEducation(), mUserScreen.education, i -> mUserScreen.education = i))
                .addTo(mGroupListView);

        mTitleBar.setRightText("确定");
        mTitleBar.setRightClickListener(v -> {
            Intent intent = new Intent();
            // The edited filter travels back as a serialized extra, so the caller receives its own
            // copy.
            intent.putExtra("user_screen", mUserScreen);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        // Fills every row's detail text once, using the rows created in initViews.
        showScreen();
    }

    private XUICommonListItemView createItemView(String title) {
        XUICommonListItemView itemView = mGroupListView.createItemView(title);
        itemView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        return itemView;
    }

    /**
     * Redraws all nine rows from mUserScreen, so any single change can simply call it. A city of
     * "" and ages of 0 show 不限.
     */
    protected void showScreen() {
        mCityView.setDetailText(mUserScreen.city.equals("") ? "不限" : mUserScreen.city);
        mMinAgeView.setDetailText(mUserScreen.age.min == 0 ? "不限" : mUserScreen.age.min + "岁");
        mMaxAgeView.setDetailText(mUserScreen.age.max == 0 ? "不限" : mUserScreen.age.max + "岁");
        mMinHeightView.setDetailText(option(mGlobalConfig.getConfig().getHeight(), mUserScreen.height.min));
        mMaxHeightView.setDetailText(option(mGlobalConfig.getConfig().getHeight(), mUserScreen.height.max));
        mEmotionStatusView.setDetailText(option(mGlobalConfig.getConfig().getEmotion_status(), mUserScreen.emotion_status));
        mIncomeView.setDetailText(option(mGlobalConfig.getConfig().getIncome(), mUserScreen.income));
        mFigureView.setDetailText(option(mGlobalConfig.getConfig().getFigure(), mUserScreen.figure));
        mEducationView.setDetailText(option(mGlobalConfig.getConfig().getEducation(), mUserScreen.education));
    }

    /**
     * Any index outside the list, including -1, shows 不限. For example, income 2 shows the third
     * configured label.
     */
    private String option(List<String> options, int index) {
        return index >= 0 && index < options.size() ? options.get(index) : "不限";
    }

    /**
     * Shows "不限" ahead of the options: picking it gives -1, picking option n gives n.
     */
    public void showPickerView(String title, List<String> options, int index, IntConsumer onPick) {
        List<String> items = new ArrayList<>();
        // Prepending 不限 shifts every option by one, so a stored index n is shown at picker
        // position n + 1, and anything out of range opens at 0.
        items.add("不限");
        items.addAll(options);
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, options2, options3) -> {
            // Subtracting one undoes the shift: position 0 gives -1 (不限) and position 3 gives
            // option 2.
            onPick.accept(options1 - 1);
            showScreen();
            return false;
        }).setTitleText(title)
                .setSelectOptions(index >= 0 && index < options.size() ? index + 1 : 0)
                .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorGrey))
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed city pick is handled; a cancelled pick leaves the city unchanged.
        if (resultCode == RESULT_OK && requestCode == CityPickerActivity.CITY_PIKER_USER_SCREEN) {
            mUserScreen.city = data.getStringExtra(CityPickerActivity.CITY_NAME);
            showScreen();
        }
    }
}
