/*
 * Runs a one-to-one chat screen on the IM SDK: it takes a ChatInfo from the launching intent,
 * loads history pages into a MessageAdapter, appends new messages from the other user as they
 * arrive, and shows outgoing messages before sending them. initData, initListeners and
 * getMessageList all use the adapter and message manager that initViews creates, so initViews has
 * to run before them. mChatInfo is shared mutable state: the server call in initData replaces its
 * user info, intimacy and quick replies, and the menu actions flip its heartbeat, pin and
 * blacklist flags when their calls succeed. ChatInput drives sending and the voice-recording
 * overlay through two handlers registered in initListeners, and onDestroy unregisters the
 * listeners and marks the conversation read.
 */
package com.norbevo.mitu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norbevo.mitu.Adapter.MessageAdapter;
import com.norbevo.mitu.Adapter.QuickChatAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.CloudCustomData;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.my.GlobalConfig;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.Audio.AudioPlayer;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.SoftHideKeyBoardUtil;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.ChatInput;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Also receives soft keyboard toggles through onToggleSoftKeyboard and current-user changes
 * through onSetUser, and both of them touch the message list.
 */
@Page(name = "")
public class ChatActivity extends BaseActivity implements KeyboardUtils.SoftKeyboardToggleListener, User.SetUserListener {

    /**
     * Messages run from oldest at index 0 to newest at the end, so scrolling to getItemCount() - 1
     * shows the latest message.
     */
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mRecyclerView;
    /**
     * Its list grows at the front in getMessageList and at the end in sendMessage and the receive
     * listener. Item 0 is always the oldest loaded message and serves as the anchor for the next
     * history page.
     */
    MessageAdapter mAdapter;
    @BindView(R.id.chat_input)
    ChatInput mChatInput;
    @BindView(R.id.bg)
    ImageView mBg;
    /**
     * User singleton, registered as a SetUserListener in initListeners and removed again in
     * onDestroy.
     */
    User mMyUser;

    //系统消息监听器
    V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;
    //消息管理器
    V2TIMMessageManager mV2TIMMessageManager;
    /**
     * Deserialized from the "chat_info" extra. Nearly every method dereferences getUser_info() on
     * it, so the extra must carry a ChatInfo with user info set.
     */
    ChatInfo mChatInfo;

    @BindView(R.id.recordingIcon)
    ImageView mRecordingIcon;
    @BindView(R.id.recordingTips)
    TextView mRecordingTips;
    /**
     * Overlay that is shown while a voice message is being recorded and hidden by the stop,
     * abnormal-stop and delayed tasks below.
     */
    @BindView(R.id.recordingBox)
    View mrecordingBox;

    /**
     * Assigned only in startRecording. stopRecording and stopAbnormally stop the animation from
     * the most recent start.
     */
    AnimationDrawable mVolumeAnim;
    /**
     * Horizontal row of quick-reply suggestions. It is visible only when the server returns a
     * non-empty list, and it is hidden after any successful send or contact send.
     */
    QuickChatAdapter mQuickChatAdapter;
    @BindView(R.id.sayHellorecyclerView)
    RecyclerView mSayHellorecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        mChatInput.setRecyclerView(mRecyclerView);
        mMyUser = User.getInstance();
        // Reads the ChatInfo that the launching screen passed in. The fields set here feed the
        // titles set at the end of initData until the server data arrives.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chat_info");
        StatusBarUtils.setNavigationBarColor(this, Color.parseColor("#F7F7F7"));
        SoftHideKeyBoardUtil.assistActivity(this);
        mTitleBar.setRightIcon(getString(R.string.more_icon));
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setTitleColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setSubTitleColor(getResources().getColor(R.color.colorWhite));


        // Tapping the title area opens the user info page and passes it the peer's user info
        // object.
        mTitleBar.setCenterClickListener(v -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity").withSerializable("user_info", mChatInfo.getUser_info()).navigation();
        });

        // The bottom sheet is rebuilt on every tap, so the toggle labels for items 0, 1 and 3 show
        // the flags as they are at that moment. The addItem order fixes the positions used by the
        // switch below.
        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                // A null heartbeat or blacklist flag is treated as false here, so the sheet offers
                // the action that turns it on.
                BottomSheet bottomSheet = new BottomSheet.BottomListSheetBuilder(ChatActivity.this)
                        .addItem(mChatInfo.getUser_info().getIs_heartbeat() != null && mChatInfo.getUser_info().getIs_heartbeat() ? "取消心动" : "心动")
                        .addItem(mChatInfo.isPinned() ? "取消置顶" : "对话置顶")
                        .addItem("清空聊天记录")
                        .addItem(mChatInfo.getUser_info().getIs_pull_black() != null && mChatInfo.getUser_info().getIs_pull_black() ? "移除黑名单" : "拉黑")
                        .addItem("举报")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            // Positions follow the addItem order: 0 heartbeat toggle, 1 pin
                            // toggle, 2 clear history, 3 blacklist toggle, 4 report.
                            switch (position) {
                                case 0:
                                    // Sends the current flag, which may be null, to the API. On
                                    // success the flag is flipped locally: null or false becomes
                                    // true, and true becomes false, because
                                    // Boolean.TRUE.equals(null) is false. The sheet closes only on
                                    // success. On error a toast is shown and the sheet stays open.
                                    Api.getInstance().heartbeat(ChatActivity.this, mChatInfo.getUser_info().getUser_id(), mChatInfo.getUser_info().getIs_heartbeat(), new Callback1() {
                                        @Override
                                        public void onSuccess(Response1 response) {
                                            XToastUtils.toast(response.msg);
                                            mChatInfo.getUser_info().setIs_heartbeat(!Boolean.TRUE.equals(mChatInfo.getUser_info().getIs_heartbeat()));
                                            dialog.dismiss();

                                        }

                                        @Override
                                        public void onError(String msg) {
                                            XToastUtils.toast(msg);
                                        }
                                    });
                                    break;
                                case 1:
                                    // The conversation ID is "c2c_" followed by the peer
                                    // identifier, so identifier "abc" gives "c2c_abc". The call
                                    // asks for the opposite of the current pin state. The local
                                    // flag is flipped only on success, but the sheet closes in
                                    // both cases.
                                    V2TIMManager.getConversationManager().pinConversation(String.format("c2c_%s", mChatInfo.getUser_info().getIm_identifier()), !mChatInfo.isPinned(), new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            mChatInfo.setPinned(!mChatInfo.isPinned());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            dialog.dismiss();
                                        }
                                    });

                                    break;
                                case 2:
                                    // History is cleared only after the confirm button is pressed.
                                    // Cancel closes just the confirm dialog and leaves the sheet
                                    // open.
                                    DialogLoader.getInstance().showConfirmDialog(
                                            ChatActivity.this, "确认清空聊天记录？", "确认", (confirmDialog, which) -> {
                                                confirmDialog.dismiss();
                                                // On success the local list is emptied to match. On
                                                // error nothing changes and the bottom sheet stays
                                                // open.
                                                mV2TIMMessageManager.clearC2CHistoryMessage(mChatInfo.getUser_info().getIm_identifier(), new V2TIMCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        mAdapter.clear();
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(int code, String desc) {

                                                    }
                                                });
                                            }, "取消", (confirmDialog, which) -> confirmDialog.dismiss());
                                    break;
                                case 3:
                                    // Follows the same pattern as the heartbeat case but with the
                                    // blacklist flag: the current value goes to the API, and a
                                    // null flag becomes true on success.
                                    Api.getInstance().Black(ChatActivity.this, mChatInfo.getUser_info().getUser_id(), mChatInfo.getUser_info().getIs_pull_black(), new Callback1() {
                                        @Override
                                        public void onSuccess(Response1 response) {
                                            XToastUtils.toast(response.msg);
                                            mChatInfo.getUser_info().setIs_pull_black(!Boolean.TRUE.equals(mChatInfo.getUser_info().getIs_pull_black()));
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            XToastUtils.toast(msg);
                                        }
                                    });
                                    break;
                                case 4:
                                    dialog.dismiss();
                                    // The sheet is closed first, then ReportActivity opens with
                                    // the peer's user_id as an extra.
                                    ActivityUtils.startActivity(ReportActivity.class, "user_id", mChatInfo.getUser_info().getUser_id());
                                    break;
                            }
                        }).build();
                bottomSheet.show();
            }
        });


        // Keyboard show and hide events arrive in onToggleSoftKeyboard at the bottom of this
        // class.
        KeyboardUtils.addKeyboardToggleListener(this, this);

        // Touching the message list hides the keyboard and the emoji panel. Returning false lets
        // the touch reach the list, so scrolling still works.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(view);
                mChatInput.hideFace();
                return false;
            }
        });

        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        // 获取消息管理器单例
        mV2TIMMessageManager = V2TIMManager.getMessageManager();

        // The adapter gets the same ChatInfo and User instances this activity holds, so later
        // changes to them are visible to it after a refresh.
        mAdapter = new MessageAdapter(ChatActivity.this, mChatInfo, mMyUser);
        mRecyclerView.setAdapter(mAdapter);

        //推荐消息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Quick replies scroll horizontally in one row above the input.
        mSayHellorecyclerView.setLayoutManager(linearLayoutManager);
        mQuickChatAdapter = new QuickChatAdapter();
        mSayHellorecyclerView.setAdapter(mQuickChatAdapter);


    }

    @Override
    protected void initData() {


        // Loads the conversation only to learn its pin state. A failure counts as unpinned, so the
        // menu then offers pinning.
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", mChatInfo.getUser_info().getIm_identifier()), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                mChatInfo.setPinned(v2TIMConversation.isPinned());
            }

            @Override
            public void onError(int code, String desc) {
                mChatInfo.setPinned(false);
            }
        });

        //模糊背景
        Glide.with(this)
                .load(mChatInfo.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions().bitmapTransform(new BlurTransformation(16, 8)))
                .into(mBg);

        // Hands the same ChatInfo to the input view, which shares the object rather than a
        // snapshot taken here.
        mChatInput.setChatInfo(mChatInfo);

        //设置当前会话消息全部已读
        mV2TIMMessageManager.markC2CMessageAsRead(mChatInfo.getUser_info().getIm_identifier(), new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });


        // This first call runs with an empty adapter, so there is no anchor message and the newest
        // page is requested.
        getMessageList();

        // The TreeMap keeps request parameters in key order.
        Map<String, Object> params = new TreeMap<>();
        params.put("im_identifier", mChatInfo.getUser_info().getIm_identifier());
        // Fetches fresh chat data from the server and merges the user info, intimacy and quick
        // replies into the shared mChatInfo. The error case is ignored, so the values from the
        // intent stay on screen.
        new HttpUtils().post(ChatActivity.this, "chat/getChatInfo", params, new Callback1() {

            @Override
            public void onSuccess(Response1 response) {
                // response.data is parsed as a ChatInfo. Only the three fields copied below are
                // used from it.
                ChatInfo chatInfo = JSONObject.parseObject(response.data, ChatInfo.class);
                mChatInfo.setUser_info(chatInfo.getUser_info());
                mChatInfo.setIntimacy(chatInfo.getIntimacy());
                mTitleBar.setTitleAvatar(mChatInfo.getUser_info().getAvatar());
                mTitleBar.setTitle(mChatInfo.getUser_info().getName());
                // The subtitle is set only for a positive intimacy: 12 gives "亲密度：12 ℃". Zero or
                // less leaves whatever subtitle was there before.
                if (mChatInfo.getIntimacy() > 0) {
                    mTitleBar.setSubTitle("亲密度：" + mChatInfo.getIntimacy() + " ℃");
                }
                mChatInfo.setQuick_reply(chatInfo.getQuick_reply());
                // The suggestions row is shown and filled only when the server sends at least one
                // quick reply. Otherwise it is removed from the layout.
                if (mChatInfo.getQuick_reply().size() > 0) {
                    mSayHellorecyclerView.setVisibility(View.VISIBLE);
                    mQuickChatAdapter.refresh(mChatInfo.getQuick_reply());
                } else {
                    mSayHellorecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

        // The titles are set right away from the intent data. The server callback above overwrites
        // them later if it succeeds.
        mTitleBar.setTitleAvatar(mChatInfo.getUser_info().getAvatar());
        mTitleBar.setTitle(mChatInfo.getUser_info().getName());

    }

    @Override
    protected void initListeners() {
        // Lets user changes trigger onSetUser, which redraws the messages.
        mMyUser.addSetUserListener(this);

        // Paging trigger: when a scroll settles with item 0 fully visible, the user has reached
        // the top, and the next older page is loaded.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 1.获取第一条条数据的位置
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // If no item is fully visible this returns RecyclerView.NO_POSITION (-1), so
                    // no page is requested.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // 2.用第一条数据的位置进行加载
                    if (mAdapter != null && firstVisibleItemPosition == 0) {
                        getMessageList();
                    }
                }
            }
        });

        // 系统消息监听事件
        mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            // 新消息回调
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // The manager reports messages from every conversation. Only those from this
                // chat's peer identifier are shown here.
                if (msg.getUserID().equals(mChatInfo.getUser_info().getIm_identifier())) {


                    // The sender can attach JSON custom data. A positive intimacy value in it
                    // updates the subtitle live, and zero or less leaves the subtitle as it was.
                    if (msg.getCloudCustomData() != null && !msg.getCloudCustomData().equals("")) {
                        CloudCustomData cloudCustomData = JSONObject.parseObject(msg.getCloudCustomData(), CloudCustomData.class);
                        if (cloudCustomData.getIntimacy() > 0) {
                            mTitleBar.setSubTitle("亲密度：" + cloudCustomData.getIntimacy() + " ℃");
                        }
                    }

                    // Incoming messages go to the end of the list, and the view jumps to them.
                    mAdapter.add(msg);
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                // Each receipt from this peer redraws the whole list so read states can change. A
                // batch with several matching receipts redraws it several times.
                super.onRecvC2CReadReceipt(receiptList);
                //用户消息已阅读
                for (V2TIMMessageReceipt v2TIMMessageReceipt : receiptList) {
                    if (v2TIMMessageReceipt.getUserID().equals(mChatInfo.getUser_info().getIm_identifier())) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // 将系统消息监听添加到消息管理器中
        mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);


        // ChatInput hands finished messages, contact requests and sincerely requests to this
        // handler.
        mChatInput.setMessageHandler(new ChatInput.MessageHandler() {

            @Override
            public void sendMessage(V2TIMMessage message) {
                // Uses the activity's sendMessage, so messages composed in the input are displayed
                // and sent the same way as quick replies and images.
                ChatActivity.this.sendMessage(message);
            }


            @Override
            public void sendContact() {
                // The peer's IM identifier goes under the "user_id" key. On success only the
                // suggestions row is hidden, and on error the server message is shown as a toast.
                Map<String, Object> params = new TreeMap<>();
                params.put("user_id", mChatInfo.getUser_info().getIm_identifier());
                new HttpUtils().post(ChatActivity.this, "chat/sendContact", params, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {
                        mSayHellorecyclerView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }

            @Override
            public void sendSincerely() {
                // Builds a custom message body with elemType 15 and a random entry from the
                // configured sincerely list. The index is Math.random() times the list size, cut
                // to an int: for size 4 and random 0.93, 3.72 becomes 3, so the index stays
                // between 0 and size - 1.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("elemType", 15);
                jsonObject.put("sincerelyElem", GlobalConfig.getInstance().getConfig().getSincerely().get((int) (Math.random() * GlobalConfig.getInstance().getConfig().getSincerely().size())));
                sendMessage(mV2TIMMessageManager.createCustomMessage(jsonObject.toString().getBytes()));
            }
        });


        // Turns recording status codes from ChatInput into changes to the recording overlay.
        mChatInput.setChatInputHandler(new ChatInput.ChatInputHandler() {
            @Override
            public void onInputAreaClick() {
            }

            @Override
            public void onRecordStatusChanged(int status) {
                // Too short and failed both go to stopAbnormally, which tells them apart by the
                // status it receives.
                switch (status) {
                    case RECORD_START:
                        // 开始录音
                        startRecording();
                        break;
                    case RECORD_CANCEL:
                        // 取消录音
                        cancelRecording();
                        break;
                    case RECORD_STOP:
                        // 录音完成
                        stopRecording();
                        break;
                    case RECORD_TOO_SHORT:
                        // 录音时间太短
                        stopAbnormally(status);
                        break;
                    case RECORD_FAILED:
                        stopAbnormally(status);
                        break;
                }
            }

            /**
             * 开始录音
             */
            private void startRecording() {
                // The UI work is posted through the overlay view so it runs on the main thread.
                // Playback is stopped before the overlay and volume animation appear.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayer.getInstance().stopPlay();
                        mrecordingBox.setVisibility(View.VISIBLE);
                        mRecordingIcon.setImageResource(R.drawable.recording_volume);
                        mVolumeAnim = (AnimationDrawable) mRecordingIcon.getDrawable();
                        mVolumeAnim.start();
                        mRecordingTips.setTextColor(Color.WHITE);
                        mRecordingTips.setText("手指上滑，取消发送");
                    }
                });
            }

            /**
             * 停止录音
             */
            private void stopRecording() {
                // The overlay stays up for 500 ms after a normal stop before the animation stops
                // and the overlay hides.
                mrecordingBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mVolumeAnim.stop();
                        mrecordingBox.setVisibility(View.GONE);
                    }
                }, 500);
            }

            /**
             * 停止有异常
             */
            private void stopAbnormally(int status) {
                // The error icon and text go up first. The second post hides the overlay 1000 ms
                // later, so the message stays visible for about a second.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {


                        mVolumeAnim.stop();
                        mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                        mRecordingTips.setTextColor(Color.WHITE);
                        // RECORD_TOO_SHORT gets its own text, and any other status passed in gets
                        // the failure text.
                        if (status == RECORD_TOO_SHORT) {
                            mRecordingTips.setText("说话时间太短");
                        } else {
                            mRecordingTips.setText("录音失败");
                        }
                    }
                });
                mrecordingBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mrecordingBox.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            /**
             * 取消录音
             */
            private void cancelRecording() {
                // Only the icon and text change here. The overlay stays visible until a stop or
                // abnormal status hides it.
                mrecordingBox.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
                        mRecordingTips.setText("松开手指，取消发送");
                    }
                });
            }
        });


        // A tapped suggestion is sent unchanged as a plain text message.
        mQuickChatAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                sendMessage(V2TIMManager.getMessageManager().createTextMessage(item));
            }
        });

    }


    /***
     *
     * 加载历史消息
     */
    private void getMessageList() {
        //请求加载历史消息
        V2TIMMessageListGetOption v2TIMMessageListGetOption = new V2TIMMessageListGetOption();
        v2TIMMessageListGetOption.setGetType(3);
        v2TIMMessageListGetOption.setUserID(mChatInfo.getUser_info().getIm_identifier());
        // The page size of 20 matches the threshold in onSuccess that separates the first page
        // from later ones.
        v2TIMMessageListGetOption.setCount(20);
        // The oldest loaded message is the anchor, so each call asks for the page just before it.
        // With an empty adapter the anchor is null and the newest page is fetched.
        v2TIMMessageListGetOption.setLastMsg(mAdapter.getItemCount() <= 0 ? null : mAdapter.getItem(0));

        mV2TIMMessageManager.getHistoryMessageList(v2TIMMessageListGetOption, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty result means there are no older messages, so nothing changes. Later
                // scrolls to the top simply repeat the query.
                if (v2TIMMessages.size() > 0) {
                    //倒序
                    Collections.reverse(v2TIMMessages);
                    // The page is reversed before this so it runs oldest first. Inserting it at
                    // index 0 keeps the whole list in time order.
                    mAdapter.getData().addAll(0, v2TIMMessages);
                    // More than 20 items means this was a later page. For example, a second page
                    // of 20 makes 40 items, and rows 0 to 19 are reported as inserted. A first
                    // page, 20 items or fewer, is shown and jumps to the bottom instead.
                    if (mAdapter.getItemCount() > 20) {
                        //通知更新界面
                        mAdapter.notifyItemRangeInserted(0, v2TIMMessages.size());
                    } else {
                        mAdapter.notifyDataSetChanged();
                        //一次加载全部跳转到底部
                        if (mAdapter.getItemCount() > 0) {
                            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }


    /***
     *
     * 发送消息
     */
    public void sendMessage(V2TIMMessage message) {
        //展示消息
        mAdapter.add(message);
        // The message is shown before the send finishes. Success and error both redraw the list
        // afterwards, so its row reflects the result.
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        //发送消息
        mV2TIMMessageManager.sendMessage(message, mChatInfo.getUser_info().getIm_identifier(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        mAdapter.notifyDataSetChanged();
                        // Any successful send hides the suggestions row.
                        mSayHellorecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mAdapter.notifyDataSetChanged();
                        // Only error code 120001 gets special handling: desc is parsed as a Router
                        // and passed with the message listener to Utils.implementRouters. For any
                        // other code the list is only redrawn.
                        if (code == 120001) {
                            //云端数据处理错误
                            Router router = JSONObject.parseObject(desc, Router.class);
                            Utils.implementRouters(router, ChatActivity.this, mV2TIMAdvancedMsgListener);
                        }
                    }
                }
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and of those only the picture-selector request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia image : images) {
                        //得到压缩地址
                        String path = image.getCompressPath();
                        // Each picked image is sent as its own image message from its compressed
                        // path, in the order PictureSelector returns them.
                        V2TIMMessage imageMessage = mV2TIMMessageManager.createImageMessage(path);
                        sendMessage(imageMessage);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSetUser() {
        // Redraws every row when the current user's data changes.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The listeners are removed before super.onDestroy. Otherwise the singleton message
        // manager and User would keep calling back into this destroyed activity.
        mMyUser.removeSetUserListener(this);
        // 消息管理器单例类移除添加的消息监听
        mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        mChatInput.exitChat();
        // Marks the conversation read once more, so messages that arrived while the screen was
        // open count as read after leaving.
        mV2TIMMessageManager.markC2CMessageAsRead(mChatInfo.getUser_info().getIm_identifier(), new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        super.onDestroy();
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        // Whenever the keyboard opens or closes, the list jumps to the newest message. Opening it
        // also hides the emoji panel so the two do not overlap.
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        if (isVisible) {
            mChatInput.hideFace();
        }
    }

}
