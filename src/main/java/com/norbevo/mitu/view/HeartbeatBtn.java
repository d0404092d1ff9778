/*
 * A greeting button that doubles as a private-message button, with its own label serving as the
 * state. setUserInfo asks the IM conversation manager whether a one-to-one conversation with that
 * user already has a last message, and switches to the message state if it does. A click in the
 * message state opens ChatActivity directly. Otherwise the click posts a greeting to the server
 * and, on success, switches to the message state and opens the chat. setUserInfo must be called
 * before any click, since both click paths read mUserInfo.
 */
package com.norbevo.mitu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Map;
import java.util.TreeMap;

/*
打招呼按钮
符合条件显示为私信按钮
 */
public class HeartbeatBtn extends Tag {
    /**
     * The user this button greets or chats with; set only by setUserInfo.
     */
    User mUserInfo;

    public HeartbeatBtn(Context context) {
        super(context);
    }

    public HeartbeatBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartbeatBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        mTagIcon.setText(R.string.say_hello_icon);
        mTagText.setText("打招呼");

        setOnClickListener(v->{
            // The shown label decides the branch: "私信" means a greeting succeeded or a
            // conversation has messages, and any other label sends a greeting first.
            if(TextUtils.equals("私信", mTagText.getText())){
                ChatInfo info = new ChatInfo();
                info.setUser_info(this.mUserInfo);
                ActivityUtils.startActivity(ChatActivity.class, "chat_info", info);
            }else{
                Map<String, Object> params = new TreeMap<>();
                params.put("user_id", this.mUserInfo.getUser_id());
                // On success the label flips to "私信", so later clicks skip the request and go
                // straight to the chat.
                new HttpUtils().post(getContext(), "chat/sayHello", params, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        mTagIcon.setText(R.string.chat_icon);
                        mTagText.setText("私信");
                        ChatInfo info = new ChatInfo();
                        info.setUser_info(mUserInfo);
                        ActivityUtils.startActivity(ChatActivity.class, "chat_info", info);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request leaves the label unchanged and only shows the error
                        // text, so the next click tries the greeting again.
                        XToastUtils.toast(msg);
                    }
                });
            }
        });
    }

    public void setUserInfo(User user){
        this.mUserInfo = user;
        V2TIMValueCallback<V2TIMConversation> callback = new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if(v2TIMConversation.getLastMessage() != null){
                    mTagIcon.setText(R.string.chat_icon);
                    mTagText.setText("私信");
                }else{
                    mTagIcon.setText(R.string.say_hello_icon);
                    mTagText.setText("打招呼");
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        };
        // The conversation ID is "c2c_" followed by the user's IM identifier; for example,
        // identifier 1001 gives "c2c_1001".
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", this.mUserInfo.getIm_identifier()), callback);
    }
}
