/*
 * Builds the screen for publishing a post with text, up to nine images, an optional city and one
 * topic. The title bar's right button checks the input, uploads the compressed image paths through
 * Api.uploadImages, then posts the text, the city, the image array from that response and the
 * topic id to dynamic/publishDynamic, and finishes on success. The image picker and the city
 * picker report back through onActivityResult, which updates mSelectList and mCityName, the same
 * state the publish step reads. initData loads the topic tags and preselects the topic whose id
 * came in the intent. Picking a tag sets dynamic_topic_id.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.FlowTagAdapter;
import com.norbevo.mitu.Adapter.ImageSelectGridAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.DynamicTopic;
import com.norbevo.mitu.entity.Basic.Paginate;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.IconFontTextView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "发布动态")
public class ReleaseDynamicActivity extends BaseActivity {
    @BindView(R.id.inputText) MultiLineEditText inputText;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.cityLeftIcon) IconFontTextView mCityLeftIcon;
    @BindView(R.id.cityName) TextView mCityName;
    @BindView(R.id.cityRightIcon) IconFontTextView mCityRightIcon;
    @BindView(R.id.tagFlowTag) FlowTagLayout mTagFlowTag;

    FlowTagAdapter mTagFlowTagAdapter;
    ImageSelectGridAdapter mAdapter;
    /**
     * Replaced with a new list in onActivityResult rather than changed in place, so the adapter
     * must be handed the new list each time.
     */
    List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Zero means no topic; it is set from the intent extra and then from tag selection, and it is
     * sent as-is when publishing.
     */
    int dynamic_topic_id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightBtn("发布");
        mTitleBar.setRightClickListener(view -> {
            // Empty text is rejected first, then an empty image list; either case only shows a
            // toast and nothing is uploaded.
            if(inputText.isEmpty()){
                XToastUtils.toast("请输入动态内容");
                return;
            }
            if(mSelectList.size()<=0){
                XToastUtils.toast("请上传图片");
                return;
            }
            List<String> list = new ArrayList<>();
            // Each selected item's compressed path is the file that gets uploaded.
            for (int i=0;i<mSelectList.size();i++)
                list.add(mSelectList.get(i).getCompressPath());

            Api.getInstance().uploadImages(this, list, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    Map<String, Object> map = new TreeMap<>();
                    // response.data from the upload is parsed as a JSON array and sent under
                    // "images" without further change.
                    JSONArray jsonArray = JSONObject.parseArray(response.data);
                    map.put("text", inputText.getContentText());
                    // The placeholder text means no city was chosen, so an empty string is sent
                    // instead of the label.
                    map.put("city",mCityName.getText().toString().equals("所在城市")?"":mCityName.getText().toString());
                    map.put("images", jsonArray);
                    map.put("dynamic_topic_id", dynamic_topic_id);

                    // The publish request runs only after the upload succeeds; on a failure at
                    // either step the message is shown and the screen stays open, so the user can
                    // try again.
                    new HttpUtils().post(ReleaseDynamicActivity.this, "dynamic/publishDynamic", map, new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {
                            XToastUtils.toast(response.msg);
                            finish();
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
        });

        // Defaults to 0 when the extra is absent, which leaves every topic tag unselected.
        dynamic_topic_id = getIntent().getIntExtra("dynamic_topic_id", 0);

        mTagFlowTagAdapter = new FlowTagAdapter(this, 1);
        mTagFlowTag.setAdapter(mTagFlowTagAdapter);
        // Single check mode allows at most one topic tag to be selected.
        mTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(this, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Passing the current list to the picker pre-checks the earlier picks, so the list
                // it returns holds the whole selection.
                PictureSelectionModel model = Utils.getPictureSelector(ReleaseDynamicActivity.this).selectionMedia(mSelectList);
                // The request code must match the image case in onActivityResult.
                Utils.toPictureSelector(ReleaseDynamicActivity.this, model, PictureConfig.CHOOSE_REQUEST);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        // Caps the grid at nine images.
        mAdapter.setSelectMax(9);
        // Tapping a thumbnail opens a full-screen preview of mSelectList starting at that
        // position.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(this).themeStyle(R.style.XUIPictureStyle_Custom).openExternalPreview(position, mSelectList));
    }

    @Override
    protected void initData() {
        loadDynamicTopic();
    }

    public void loadDynamicTopic(){
        new HttpUtils().post(this, "dynamic/getDynamicTopicList", new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // response.data is a paginated object whose data field holds the topic array.
                List<DynamicTopic> lists = JSONObject.parseArray(JSONObject.parseObject(response.data, Paginate.class).getData(), DynamicTopic.class);
                List<String> strlist = new ArrayList<>();
                List<Integer> indexlist = new ArrayList<>();
                for(int i=0;i<lists.size();i++){
                    // Tag labels are the topic names prefixed with "# "; their positions match
                    // those in lists.
                    strlist.add("# "+lists.get(i).getName());
                    // Collects the position whose id equals the preset topic; if no topic matches,
                    // indexlist stays empty and no tag is selected.
                    if(dynamic_topic_id!=0 && dynamic_topic_id==lists.get(i).getDynamic_topic_id())indexlist.add(i);
                }
                mTagFlowTagAdapter.clearAndAddTags(strlist);
                if(dynamic_topic_id!=0)mTagFlowTagAdapter.setSelectedPositions(indexlist);
                // The listener is set after the tags are loaded and reads the first selected
                // position, which in single check mode is the chosen tag; the tag's index is
                // mapped back through lists to its topic id.
                mTagFlowTag.setOnTagSelectListener((parent, position, selectedList) -> {
                    dynamic_topic_id = lists.get(selectedList.get(0)).getDynamic_topic_id();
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
        // Cancelled or failed picker results are ignored, so earlier choices stay.
        if(resultCode==RESULT_OK) {
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST://图片
                    // The returned list replaces the old one completely and is handed to the
                    // adapter before the grid is redrawn.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case CityPickerActivity.CITY_PIKER_LIVE:
                    // This request code is the city picker, which returns the name in "city_name".
                    mCityName.setText(data.getStringExtra("city_name"));
                    // The colored left icon and the close icon on the right show that a city is
                    // set, and tapping cityBox again clears it.
                    mCityLeftIcon.setTextColor(getResources().getColor(R.color.iconColorPrimary));
                    mCityRightIcon.setText(R.string.close1_icon);
                    break;
            }
        }
    }

    @OnClick({R.id.cityBox})
    public void onViewClicked(View view) {
        // The box toggles: with the placeholder shown it opens the city picker, otherwise it
        // clears the city back to the placeholder and restores the default icons.
        if(view.getId()==R.id.cityBox){
            if(mCityName.getText().toString().equals("所在城市")){
                ActivityUtils.startActivityForResult(ReleaseDynamicActivity.this, CityPickerActivity.class, CityPickerActivity.CITY_PIKER_LIVE);
            }else{
                mCityName.setText("所在城市");
                mCityLeftIcon.setTextColor(getResources().getColor(R.color.colorBlack));
                mCityRightIcon.setText(R.string.right_icon);
            }
        }
    }
}
