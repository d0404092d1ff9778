/*
 * Runs a three-step photo check against the user's avatar. initData loads the current avatar and
 * marks step one. A camera capture stores its compressed path in mPhotoPath and marks step two.
 * Submitting uploads that file, passes the first upload result to submit, and submit posts it to
 * user/realPersonAuth and marks step three. mPhotoPath is the state shared by onActivityResult and
 * the submit click, and submit is refused while it is null.
 */
package com.norbevo.mitu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.GlideEngine;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 真人认证：拍一张照片与头像比对，提交后等待审核。box1 to box3 mark the three steps: take the
 * photo, submit it, wait for review. Fields and clicks are wired by
 * RealPersonAuthActivity_ViewBinding.
 */
@Page(name = "真人认证")
public class RealPersonAuthActivity extends BaseActivity {

    ImageView real_person_avatar;
    TextView real_person_avatar_text;
    ImageView avatar;
    TextView avatar_text;
    TextView msg;
    RoundButton submitBtn;
    View box1;
    View box2;
    View box3;
    /**
     * Compressed path of the photo taken, null until one is taken.
     */
    String mPhotoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_person_auth;
    }

    @Override
    protected void initData() {
        // The avatar shown is the one in the cached user info, used as the reference beside the
        // new photo.
        Glide.with(avatar).load(User.getInstance().getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(avatar);
        showStep(1);
    }

    /**
     * Selects every box up to and including step and clears the rest. For example, showStep(2)
     * selects box1 and box2 and clears box3, and a later showStep(1) would clear box2 again.
     */
    protected void showStep(int step) {
        box1.setSelected(step >= 1);
        box2.setSelected(step >= 2);
        box3.setSelected(step >= 3);
    }

    /**
     * Dispatches on the clicked view's id; any id other than CameraBtn and submitBtn does nothing.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.CameraBtn:
                // The result comes back to onActivityResult with request code 1.
                Utils.toPictureSelector(this, PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).compress(true), 1);
                break;
            case R.id.submitBtn:
                // Without a captured photo there is nothing to upload, so the user is told to take
                // one first.
                if (mPhotoPath == null) {
                    XToastUtils.toast("请先拍摄照片");
                    return;
                }
                List<String> images = new ArrayList<>();
                images.add(mPhotoPath);
                // The local file is uploaded first, and only the upload's result is sent on, so
                // the local path itself never reaches user/realPersonAuth.
                Api.getInstance().uploadImages(this, images, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        // response.data is parsed as a JSON array and only element 0 is forwarded,
                        // matching the single image in the list.
                        submit(JSONObject.parseArray(response.data).get(0));
                    }

                    @Override
                    public void onError(String err) {
                        XToastUtils.toast(err);
                    }
                });
                break;
        }
    }

    /**
     * Posts the uploaded image value under "image". On success the message is shown both as a
     * toast and in msg, the submit button is disabled so the same photo cannot be sent twice, and
     * box3 is selected. On error nothing changes and the user can retry.
     */
    protected void submit(Object image) {
        Map<String, Object> params = new TreeMap<>();
        params.put("image", image);
        new HttpUtils().post(this, "user/realPersonAuth", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                XToastUtils.toast(response.msg);
                msg.setText(response.msg);
                submitBtn.setEnabled(false);
                showStep(3);
            }

            @Override
            public void onError(String err) {
                XToastUtils.toast(err);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; a cancelled capture leaves
        // mPhotoPath and the step boxes as they were.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The first result's compressed path is used, which exists because the picker was
            // built with compress(true).
            mPhotoPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            Glide.with(real_person_avatar).load(mPhotoPath).apply(GlideMediaLoader.getRequestOptions()).into(real_person_avatar);
            // Moving to step two shows that a photo is ready to submit.
            showStep(2);
        }
    }
}
