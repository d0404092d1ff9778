/*
 * Shows the signed-in user's chat conversations from the Tencent IM SDK as a paged, sorted list
 * and keeps that list current as the SDK reports new or changed conversations. initViews creates
 * the adapter and fetches the SDK managers, initData loads the first page, and initListeners wires
 * up scroll paging, the SDK listeners, a notification sound and the row clicks. Page loads and SDK
 * updates both go through updateConversation, which merges conversations into the adapter's list,
 * sorts them, fetches the peers' profile fields and then refreshes the list and the state layout.
 * onDestroyView removes the SDK and user listeners that initListeners added.
 */
package com.norbevo.mitu.fragment;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.ConversationAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.entity.Conversation;
import com.norbevo.mitu.entity.CustomElem;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@Page(name = "消息")
public class NewFragment extends BaseFragment implements User.SetUserListener {

    /**
     * Owns the Conversation rows; updateConversation edits its getData() list in place, and the
     * screen changes only after the following notifyDataSetChanged call.
     */
    ConversationAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shared user singleton; it is handed to the adapter, and its identifier keeps a conversation
     * with the user's own ID from being added.
     */
    User mMyUser;
    @BindView(R.id.state)
    StatefulLayout mState;

    /**
     * Both managers are fetched once in initViews and used to add and later remove listeners, so
     * initViews must run before initListeners.
     */
    V2TIMConversationManager mV2TIMConversationManager;
    V2TIMMessageManager mV2TIMMessageManager;

    /**
     * Kept in fields so onDestroyView can remove the same listener instances that were added.
     */
    V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener;
    V2TIMConversationListener mV2TIMConversationListener;

    SettingSPUtils spUtil;

    /**
     * Paging cursor: both values are overwritten from each page result, and nextSeq starts at 0 so
     * the first request gets the first page.
     */
    Boolean isLoadFinished = false;
    long nextSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initViews() {
        mMyUser = User.getInstance();
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mV2TIMConversationManager = V2TIMManager.getConversationManager();
        mV2TIMMessageManager = V2TIMManager.getMessageManager();

        // The adapter is created here, before initListeners and initData use it, because both
        // dereference mAdapter.
        mAdapter = new ConversationAdapter(mMyUser, getContext());
        mRecyclerView.setAdapter(mAdapter);

        spUtil = SettingSPUtils.getInstance();
    }

    @Override
    protected void initData() {
        loadlist();
    }

    /**
     * Registers every listener for this view; the SDK and user listeners stay attached until
     * onDestroyView.
     */
    @Override
    protected void initListeners() {
        mMyUser.addSetUserListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pages only when scrolling stops with the last row fully visible, e.g. with 100
                // rows loaded the last completely visible position must be 99; no request is made
                // once the SDK has reported the list finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (mAdapter != null && lastVisibleItemPosition == mAdapter.getItemCount() - 1) {
                        if (!isLoadFinished) {
                            loadlist();
                        }
                    }
                }
            }

        });

        // New and changed conversations take the same merge path, so a changed conversation
        // replaces its row in place and the list is sorted again.
        mV2TIMConversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                updateConversation(conversationList, true);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                updateConversation(conversationList, true);
            }
        };
        mV2TIMConversationManager.addConversationListener(mV2TIMConversationListener);

        // The ringtone is resolved once here and reused for every incoming message.
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(getContext(), notificationSound);

        mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Messages the user sent never make a sound.
                if (msg.isSelf()) {
                    return;
                }
                // For a custom element the payload is parsed into CustomElem, and an inner
                // elemType of 0 stays silent.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && JSONObject.parseObject(msg.getCustomElem().getData(), CustomElem.class).getElemType() == 0) {
                    return;
                }
                // The sound plays only when the mute setting in SettingSPUtils is off.
                if(!spUtil.isMute()){
                    ringtone.play();
                }
            }
        };
        mV2TIMMessageManager.addAdvancedMsgListener(mV2TIMAdvancedMsgListener);

        // Opens the chat screen with a ChatInfo whose user carries the conversation's user ID,
        // display name and face URL, passed under the extra key "chat_info".
        mAdapter.setOnItemClickListener((v, item, i) -> {
            ChatInfo info = new ChatInfo();

            com.norbevo.mitu.entity.Basic.User user = new com.norbevo.mitu.entity.Basic.User();
            user.setIm_identifier(item.getConversation().getUserID());
            user.setName(item.getConversation().getShowName());
            user.setAvatar(item.getConversation().getFaceUrl());

            info.setUser_info(user);

            ActivityUtils.startActivity(ChatActivity.class, "chat_info", info);
        });

        // A long press offers two sheet rows: position 0 toggles pinning, with its label chosen
        // from the current pinned state, and position 1 deletes the conversation.
        mAdapter.setOnItemLongClickListener((v, item, i) -> {
            new BottomSheet.BottomListSheetBuilder(getContext())
                    .addItem(item.getConversation().isPinned() ? "取消置顶" : "对话置顶")
                    .addItem("删除对话")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener((sheet, itemView, position, tag) -> {
                        switch (position) {
                            case 0:
                                // The pin request uses an ID built as "c2c_" plus the peer's user
                                // ID and asks for the opposite of the current pinned flag; the
                                // adapter is not changed here, and the sheet closes on success or
                                // on error.
                                V2TIMManager.getConversationManager().pinConversation(String.format("c2c_%s", item.getConversation().getUserID()), !item.getConversation().isPinned(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        sheet.dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        sheet.dismiss();
                                    }
                                });
                                break;
                            case 1:
                                V2TIMManager.getConversationManager().deleteConversation(item.getConversation().getConversationID(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The row is removed only after the SDK confirms, found
                                        // again, as rows may have moved since the long press.
                                        mAdapter.delete(mAdapter.getData().indexOf(item));
                                        sheet.dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        sheet.dismiss();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }).build().show();
        });
    }

    /**
     * Requests up to 100 conversations starting at nextSeq. On success the finished flag and the
     * next cursor are stored before the page is merged. On error, the refresh state with the SDK's
     * description appears only if no rows are loaded yet, and its button retries from the same
     * cursor.
     */
    protected void loadlist() {
        mV2TIMConversationManager.getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                isLoadFinished = v2TIMConversationResult.isFinished();
                nextSeq = v2TIMConversationResult.getNextSeq();
                updateConversation(v2TIMConversationResult.getConversationList(), true);
            }

            @Override
            public void onError(int code, String desc) {
                if (mAdapter.getItemCount() == 0) {
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_2).message(desc).buttonText("刷新").buttonClickListener(v -> loadlist()));
                }
            }
        });
    }

    /**
     * Merges a batch into the adapter list. An incoming conversation replaces the stored row that
     * has the same conversation ID. If there is no such row, it is appended unless its user ID is
     * the signed-in user's. In both cases its user ID is queued for a profile lookup. With
     * isNeedSort the list is ordered by descending order key, e.g. keys 7, 12, 3 become 12, 7, 3.
     * Every caller passes true.
     */
    protected void updateConversation(List<V2TIMConversation> conversationList, boolean isNeedSort) {
        List<String> v2TIMUserIDs = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            V2TIMConversation v2TIMConversation = conversationList.get(i);
            boolean isExist = false;
            // Linear search by conversation ID, so each incoming conversation costs one pass over
            // the loaded rows.
            for (int j = 0; j < mAdapter.getData().size(); j++) {
                if (mAdapter.getData().get(j).getConversation().getConversationID().equals(v2TIMConversation.getConversationID())) {
                    isExist = true;
                    mAdapter.getData().get(j).setConversation(v2TIMConversation);
                    v2TIMUserIDs.add(v2TIMConversation.getUserID());
                    break;
                }
            }
            // A conversation with the user's own identifier is neither added nor queued for a
            // profile lookup.
            if (!isExist && !v2TIMConversation.getUserID().equals(mMyUser.getUserInfo().getIm_identifier())) {
                Conversation conversation = new Conversation();
                conversation.setConversation(v2TIMConversation);
                mAdapter.getData().add(conversation);
                v2TIMUserIDs.add(v2TIMConversation.getUserID());
            }
            // The sort runs once for each incoming conversation, inside the loop, so the list is
            // in order-key order when the loop ends.
            if (isNeedSort)
                Collections.sort(mAdapter.getData(), new Comparator<Conversation>() {
                    @Override
                    public int compare(Conversation o1, Conversation o2) {
                        return Long.compare(o2.getConversation().getOrderKey(), o1.getConversation().getOrderKey());
                    }
                });
        }
        // With at least one queued ID, the list refresh and showContent wait for the profile
        // callback and happen on success or error alike; with no IDs they happen at once in the
        // else branch.
        if (v2TIMUserIDs.size() > 0)
            V2TIMManager.getInstance().getUsersInfo(v2TIMUserIDs, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    for (V2TIMUserFullInfo v2TIMUserFullInfo : v2TIMUserFullInfos) {
                        for (Conversation conversation : mAdapter.getData()) {
                            if (conversation.getConversation().getUserID().equals(v2TIMUserFullInfo.getUserID())) {
                                // Custom profile fields arrive as bytes and are turned into
                                // strings; keys other than the four handled here are ignored.
                                for (Map.Entry<String, byte[]> entry : v2TIMUserFullInfo.getCustomInfo().entrySet()) {
                                    switch (entry.getKey()) {
                                        case "City":
                                            conversation.setCity(new String(entry.getValue()));
                                            break;
                                        case "Byear":
                                            // Age is the current calendar year minus the parsed
                                            // Byear value.
                                            int birthYear = Integer.parseInt(new String(entry.getValue()));
                                            conversation.setAge(Calendar.getInstance().get(Calendar.YEAR) - birthYear);
                                            break;
                                        case "VipTime":
                                            conversation.setVip_end_time(Long.parseLong(new String(entry.getValue())));
                                            break;
                                        case "SvipTime":
                                            conversation.setSvip_end_time(Long.parseLong(new String(entry.getValue())));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Gender is set on every row that matches the profile's user ID,
                                // even when the profile has no custom fields.
                                conversation.setGender(v2TIMUserFullInfo.getGender());
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The content is shown even if some rows received no profile data.
                    mState.showContent();
                }

                @Override
                public void onError(int code, String desc) {
                    mAdapter.notifyDataSetChanged();
                    mState.showContent();
                }
            });
        else {
            // No queued IDs means the batch neither added nor updated a row, so the state depends
            // only on whether the list is empty: the empty-state image and message, or the
            // content.
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount() == 0) {
                mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_2).message("暂无消息"));
            } else {
                mState.showContent();
            }
        }
    }

    @Override
    public void onSetUser() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // The listeners are removed before the view is destroyed so SDK and user callbacks stop
        // reaching this fragment's adapter and views.
        mMyUser.removeSetUserListener(this);
        mV2TIMMessageManager.removeAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        mV2TIMConversationManager.removeConversationListener(mV2TIMConversationListener);
        super.onDestroyView();
    }
}
