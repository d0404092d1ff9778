/*
 * A chat composer bar that turns typing, face picks and held-button voice recording into IM
 * messages handed to the host. The host supplies two callbacks: ChatInputHandler gets recording
 * status codes, and MessageHandler gets built messages plus the sincerely action. Holding the
 * voice button starts recording on the shared AudioPlayer singleton. When recording ends,
 * recordComplete uses the cancel flag left by the touch handler to decide whether to report and
 * send. The call, gift and face-panel paths read mChatInfo and mRecyclerView, so setChatInfo and
 * setRecyclerView need to run before those controls are tapped.
 */
package com.norbevo.mitu.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevo.mitu.Adapter.FaceAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.Audio.AudioPlayer;
import com.norbevo.mitu.utils.Dialog;
import com.norbevo.mitu.utils.Utils;
import com.norbevo.mitu.utils.XToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class ChatInput extends LinearLayout implements
        android.view.View.OnClickListener,
        TextWatcher {

    IconFontTextView mInputSwitchBtn;
    Button mSendTextButton;
    Button mSendVoiceButton;
    EditText mTextInput;
    View mCall;
    View mSendImg;
    View mGiveGift;
    View mSendSincerely;
    View mFaceBox;
    View mFace;
    View mFaceDel;
    RecyclerView mFaceRecyclerView;
    FaceAdapter mFaceAdapter;

    private static final int STATE_TEXT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    /**
     * Switched only in the inputSwitchBtn branch of onClick; it decides whether that button asks
     * for permissions and shows the voice button, or goes back to the text field.
     */
    int mCurrentState = STATE_TEXT_INPUT;
    /**
     * Written by the touch listener and read later by recordComplete, which runs from the
     * AudioPlayer callback, so it carries the user's cancel decision across to the end of
     * recording.
     */
    boolean mAudioCancel;
    String mInputContent;
    /**
     * The finger's Y at ACTION_DOWN; later events compare against it, and a move of more than 100
     * pixels upward (a delta below -100) counts as cancel.
     */
    float mStartRecordY;

    ChatInfo mChatInfo;
    ChatInputHandler mChatInputHandler;
    MessageHandler mMessageHandler;
    SwipeRecyclerView mRecyclerView;
    V2TIMMessageManager mV2TIMMessageManager;

    /**
     * The RECORD_* constants are the only values this class passes to onRecordStatusChanged.
     */
    public interface ChatInputHandler {
        void onInputAreaClick();

        int RECORD_START = 1;
        int RECORD_STOP = 2;
        int RECORD_CANCEL = 3;
        int RECORD_TOO_SHORT = 4;
        int RECORD_FAILED = 5;

        void onRecordStatusChanged(int type);
    }

    public interface MessageHandler {
        void sendMessage(V2TIMMessage message);

        void sendSincerely();

        void sendContact();
    }

    public ChatInput(Context context) {
        super(context);
        initViews();
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this, so the layout is inflated into this view and every child
     * lookup and listener is set once per instance.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_input, this);
        mInputSwitchBtn = findViewById(R.id.inputSwitchBtn);
        mSendTextButton = findViewById(R.id.sendBtn);
        mTextInput = findViewById(R.id.chat_message_input);
        mSendVoiceButton = findViewById(R.id.chat_voice_input);
        mCall = findViewById(R.id.call);
        mSendImg = findViewById(R.id.sendImg);
        mGiveGift = findViewById(R.id.giveGift);
        mSendSincerely = findViewById(R.id.sendSincerely);
        mFaceBox = findViewById(R.id.FaceBox);
        mFace = findViewById(R.id.face);
        mFaceDel = findViewById(R.id.FaceDel);
        mFaceRecyclerView = findViewById(R.id.FaceRecyclerView);
        // Lays the face panel out as a grid of 7 columns.
        WidgetUtils.initGridRecyclerView(mFaceRecyclerView, 7, 0);
        mFaceAdapter = new FaceAdapter(ResUtils.getStringArray(R.array.face));
        mFaceRecyclerView.setAdapter(mFaceAdapter);
        mFaceAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                // Inserts the chosen face string at the cursor rather than appending it, so it
                // lands where the user is editing.
                int selectionStart = mTextInput.getSelectionStart();
                mTextInput.getText().insert(selectionStart, item);
            }
        });

        mCall.setOnClickListener(this);
        mSendImg.setOnClickListener(this);
        mGiveGift.setOnClickListener(this);
        mInputSwitchBtn.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);
        mSendSincerely.setOnClickListener(this);
        mFace.setOnClickListener(this);
        mFaceDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a full down/up pair of DEL key events, so the field deletes before the
                // cursor just as the keyboard's backspace does, without this code editing the
                // Editable by hand.
                KeyEvent event_down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent event_up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                mTextInput.onKeyDown(KeyEvent.KEYCODE_DEL, event_down);
                mTextInput.onKeyUp(KeyEvent.KEYCODE_DEL, event_up);
            }
        });

        mTextInput.addTextChangedListener(this);

        // Fetched once and reused to build both text and sound messages.
        mV2TIMMessageManager = V2TIMManager.getMessageManager();

        mSendVoiceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Starts as true; the MOVE and UP branches overwrite it, so the value at
                        // release decides whether recordComplete sends anything.
                        mAudioCancel = true;
                        mStartRecordY = event.getY();

                        if (mChatInputHandler != null) {
                            mChatInputHandler
                                    .onRecordStatusChanged(ChatInputHandler.RECORD_START);
                        }
                        mSendVoiceButton.setText("松开结束");

                        AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                recordComplete(success);
                            }
                        });
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Example: press at y=500 and release at y=380 gives -120, below -100, so
                        // the recording is cancelled; releasing at y=450 gives -50 and the
                        // recording is kept.
                        mAudioCancel = event.getY() - mStartRecordY < -100;
                        if (mChatInputHandler != null) {
                            mChatInputHandler
                                    .onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
                        }
                        mSendVoiceButton.setText("按住说话");
                        AudioPlayer.getInstance().stopRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Checked on every move with the same threshold, so the host is told
                        // CANCEL or START again each time the finger crosses the line.
                        if (event.getY() - mStartRecordY < -100) {
                            mAudioCancel = true;
                            if (mChatInputHandler != null) {
                                mChatInputHandler
                                        .onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                            }
                        } else {
                            mAudioCancel = false;
                            if (mChatInputHandler != null) {
                                mChatInputHandler
                                        .onRecordStatusChanged(ChatInputHandler.RECORD_START);
                            }
                        }
                        mSendVoiceButton.setText("松开结束");
                        break;
                }
                // Returning false lets the Button's own touch handling run too; a Button is
                // clickable, so it claims the gesture and MOVE and UP still reach this listener.
                return false;
            }
        });

    }

    /**
     * Checks run in a fixed order: failure or zero duration, then cancel, then too short, then
     * normal stop. Example: success with duration 800 reports RECORD_TOO_SHORT and sends nothing;
     * duration 1500 reports RECORD_STOP and then sends.
     */
    protected void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        if (mChatInputHandler != null) {
            if (!success || duration == 0) {
                mChatInputHandler
                        .onRecordStatusChanged(ChatInputHandler.RECORD_FAILED);
                return;
            }
            if (mAudioCancel) {
                mChatInputHandler
                        .onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                return;
            }

            if (duration < 1000) {
                mChatInputHandler
                        .onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT);
                return;
            }

            mChatInputHandler
                    .onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
        }

        // Repeats the same conditions because the early returns sit inside the handler check; with
        // no ChatInputHandler set, a valid recording is still sent.
        if (mMessageHandler != null && success && !mAudioCancel && duration >= 1000) {
            mMessageHandler.sendMessage(mV2TIMMessageManager.createSoundMessage(AudioPlayer.getInstance().getPath(), duration));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                hideFace();
                // Both the call and gift branches take the peer's user id from mChatInfo.
                Dialog.createCallDialog(getContext(), mChatInfo.getUser_info().getUser_id());
                break;
            case R.id.sendImg:
                hideFace();

                // Casts the context to Activity, so this view must be inflated with an Activity
                // context.
                PictureSelectionModel pictureSelector = Utils.getPictureSelector((Activity) getContext());
                Utils.toPictureSelector(getContext(), pictureSelector, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.giveGift:
                hideFace();
                Dialog.createGiftMallDialog(getContext(), mChatInfo.getUser_info().getUser_id());
                break;
            case R.id.sendSincerely:
                hideFace();
                mMessageHandler.sendSincerely();
                break;
            case R.id.sendBtn:
                if (mMessageHandler != null) {
                    // Sends the raw text. The button is only visible when the trimmed text is
                    // non-empty, and clearing the field fires afterTextChanged, which hides the
                    // button again.
                    V2TIMMessage message = mV2TIMMessageManager.createTextMessage(mTextInput.getText().toString());
                    mMessageHandler.sendMessage(message);
                    mTextInput.setText("");
                }
                break;
            case R.id.face:
                if (mFaceBox.getVisibility() == VISIBLE) {
                    hideFace();
                } else {
                    showFace();
                }
                break;
            case R.id.inputSwitchBtn:
                hideFace();
                if (mCurrentState == STATE_TEXT_INPUT) {
                    // RxPermissions emits one combined boolean for the requested permissions, so
                    // voice mode is entered only when all of them are granted.
                    new RxPermissions((Activity) getContext())
                            .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // The state change happens only inside onNext, so if
                                        // permission is denied the bar stays in text mode and only
                                        // a toast is shown.
                                        mCurrentState = STATE_VOICE_INPUT;
                                        //改为键盘图标
                                        mInputSwitchBtn.setText(R.string.keyboard_icon);
                                        mSendVoiceButton.setVisibility(VISIBLE);
                                        mTextInput.setVisibility(GONE);
                                        mTextInput.clearFocus();
                                    } else {
                                        XToastUtils.toast("请授权录音相关权限");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    // Going back to text needs no permission; focus returns to the field so typing
                    // can resume.
                    mCurrentState = STATE_TEXT_INPUT;
                    //改为语音图标
                    mInputSwitchBtn.setText(R.string.voice_icon);
                    mSendVoiceButton.setVisibility(GONE);
                    mTextInput.setVisibility(VISIBLE);
                    mTextInput.requestFocus();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mInputContent = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims before testing, so input made only of spaces, such as "   ", keeps the send button
        // hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSendTextButton.setVisibility(GONE);
        } else {
            mSendTextButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops both recording and playback on the shared AudioPlayer; the host calls this when
     * leaving the chat.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopRecord();
        AudioPlayer.getInstance().stopPlay();
    }

    public void hideFace() {
        mFaceBox.setVisibility(GONE);
    }

    /**
     * Hides the soft keyboard first so it does not sit over the face panel. Then scrolls the
     * message list to its last item so the newest message stays visible; requireNonNull throws if
     * that list has no adapter yet.
     */
    public void showFace() {
        //先隐藏软键盘
        KeyboardUtils.hideSoftInput(this);

        mFaceBox.setVisibility(VISIBLE);
        mRecyclerView.scrollToPosition(Objects.requireNonNull(mRecyclerView.getAdapter()).getItemCount() - 1);
    }

    public void setChatInputHandler(
            ChatInputHandler chatInputHandler) {
        this.mChatInputHandler = chatInputHandler;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.mMessageHandler = messageHandler;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.mChatInfo = chatInfo;
    }

    /**
     * showFace scrolls this list, so it has to be set before the face button is used.
     */
    public void setRecyclerView(SwipeRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }
}
