/*
 * Fills seven view fields of ChatActivity from a view tree and clears them again. The one-argument
 * constructor uses the activity window's decor view as that tree, so the content view must already
 * be set. Each lookup passes the field's description to ButterKnife's Utils, so a view missing
 * from the layout fails while this object is built. unbind can succeed only once.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.mitu.R;
import com.norbevo.mitu.view.ChatInput;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds ChatActivity's seven views; the activity has no bound clicks. unbind clears the fields.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run, which is how a second unbind is detected.
   */
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", ChatInput.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mRecordingIcon = Utils.findRequiredViewAsType(source, R.id.recordingIcon, "field 'mRecordingIcon'", ImageView.class);
    target.mRecordingTips = Utils.findRequiredViewAsType(source, R.id.recordingTips, "field 'mRecordingTips'", TextView.class);
    // This one is looked up as a plain View, with no type cast.
    target.mrecordingBox = Utils.findRequiredView(source, R.id.recordingBox, "field 'mrecordingBox'");
    target.mSayHellorecyclerView = Utils.findRequiredViewAsType(source, R.id.sayHellorecyclerView, "field 'mSayHellorecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mChatInput = null;
    target.mBg = null;
    target.mRecordingIcon = null;
    target.mRecordingTips = null;
    target.mrecordingBox = null;
    target.mSayHellorecyclerView = null;
  }
}
