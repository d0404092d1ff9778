/*
 * Lets the user report another user with a reason, a written description and screenshot evidence.
 * The reason comes from the report_reason list in the global config, and the screenshots are kept
 * in mSelectList, which is shared with the grid adapter. Adding pictures goes out through
 * onAddPicClick and comes back through onActivityResult. Submitting checks all three inputs, then
 * uploads the images through Api.uploadImages. Only when that upload succeeds does it post the
 * returned image URIs with the target id, reason and text to user/submitReport, closing the screen
 * on success.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.ImageSelectGridAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "举报")
public class ReportActivity extends BaseActivity implements ImageSelectGridAdapter.OnAddPicClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.groupListView)
    XUIGroupListView mGroupListView;
    @BindView(R.id.inputText)
    MultiLineEditText inputText;

    /**
     * Id of the user being reported, taken from the launching intent and sent as user_id in the
     * report.
     */
    int user_id;
    ImageSelectGridAdapter mAdapter;
    /**
     * The adapter holds this list too; onActivityResult replaces the whole list, so the new list
     * must be handed to the adapter again.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Its detail text stores the chosen reason, and an empty string means no reason has been
     * picked yet.
     */
    XUICommonListItemView reasonItem;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getIntExtra gives 0 when the extra is missing or was not stored as an int, so 0 is
        // treated as "look for a string form instead".
        user_id = getIntent().getIntExtra("user_id", 0);
        if(user_id == 0){
            // Accepts an id sent as a string such as "42"; the string extra must then exist and be
            // a decimal integer for parseInt.
            user_id = Integer.parseInt(getIntent().getStringExtra("user_id"));
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        mTitleBar.setRightBtn("提交");


        // Checks run in order (description, images, reason) and stop at the first that fails, so
        // only one toast is shown per tap.
        mTitleBar.setRightClickListener(view -> {
            if(inputText.isEmpty()){
                XToastUtils.toast("请填写描述");
                return;
            }
            if(mSelectList.isEmpty()){
                XToastUtils.toast("请上传证据截图");
                return;
            }
            if(reasonItem.getDetailText().equals("")){
                XToastUtils.toast("请选择举报原因");
                return;
            }
            List<String> urls = new ArrayList<>();
            // Builds the upload list from each item's compressed file path, in the order the
            // images were selected.
            for (int i=0;i<mSelectList.size();i++){
                urls.add(mSelectList.get(i).getCompressPath());
            }
            Api.getInstance().uploadImages(this, urls, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // A TreeMap sends the keys in sorted order: images, reason, text, user_id.
                    Map<String,Object> data = new TreeMap<>();
                    // The upload response data is parsed as a JSON array of the stored image URIs
                    // and sent unchanged under "images".
                    JSONArray uris = JSONObject.parseArray(response.data);
                    data.put("user_id",user_id);
                    data.put("reason",reasonItem.getDetailText());
                    data.put("text",inputText.getContentText());
                    data.put("images",uris);
                    // Runs only after the upload has succeeded. If this post fails, the screen
                    // stays open, and a new tap uploads the images again.
                    new HttpUtils().post(ReportActivity.this,"user/submitReport", data, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                          XToastUtils.toast(response.msg);
                          finish();
                        }

                        @Override
                        public void onError(String message) {
                            XToastUtils.toast(message);
                        }
                    });
                }

                @Override
                public void onError(String message) {
                    XToastUtils.toast(message);
                }
            });
        });
         // Created after the submit listener is registered; that lambda reads reasonItem only when
         // tapped, by which time it is set.
         reasonItem = mGroupListView.createItemView("举报原因");
        reasonItem.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(reasonItem, view -> {
                     OptionsPickerView pickerView = new OptionsPickerBuilder(ReportActivity.this, (v, options1, option2, options3) -> {
                        // options1 indexes the same report_reason list passed to setPicker below,
                        // so the picked row maps straight to its text.
                        reasonItem.setDetailText(GlobalConfig.getInstance().getConfig().getReport_reason().get(options1));
                        return false;
                    }).setTitleText("举报原因")
                            .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorGrey))
                            .build();
                    pickerView.setPicker(GlobalConfig.getInstance().getConfig().getReport_reason());//添加数据
                    pickerView.show();
                }).addTo(mGroupListView);

        // Four columns, so the adapter's maximum of 4 images fits in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(this, this));
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(4);
        // Tapping a thumbnail opens a full preview of the current selection, starting at that
        // position.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(this)
                .themeStyle(R.style.XUIPictureStyle_Custom)
                .openExternalPreview(position, mSelectList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The result replaces the list rather than adding to it. onAddPicClick passes the
                // current selection in, so earlier choices come back in this result.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加图片点击事件
     */
    @Override
    public void onAddPicClick() {
        // Passing mSelectList makes the picker open with the current images already selected.
        PictureSelectionModel model = Utils.getPictureSelector(this)
                .selectionMedia(mSelectList);
        Utils.toPictureSelector(this, model, PictureConfig.CHOOSE_REQUEST);
    }
}
