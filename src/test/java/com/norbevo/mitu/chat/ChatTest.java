/*
 * Robolectric tests for the conversation list and chat screens, plus static helpers that CallTest
 * reuses. Users are made with Host.signIn under mobiles taken from a counter. as() signs one in
 * again, so each step runs as whoever signed in last. Lists are read by laying out a RecyclerView
 * and joining each row's texts with |. Screens are driven by finding a shown view by its text and
 * clicking it or its nearest clickable ancestor. Most steps end in Host.idle so posted work has
 * run before the next assertion.
 */
package com.norbevo.mitu.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevo.mitu.Adapter.ConversationAdapter;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.AboutMyActivity;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.ChatSetActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.Config;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.utils.SettingSPUtils;
import com.norbevo.mitu.utils.Audio.AudioPlayer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** D1-D16: conversations and chat between two registered users through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Seeds the mobile counter from the clock so runs start at different offsets; e.g. nanoTime
     * 123456789012 gives 123456789 % 100000 = 56789, so the first mobile is "139" + 10056789 =
     * 13910056789.
     */
    private static int next = (int) (System.nanoTime() / 1000 % 100000);

    /** Two fresh registered users; the app is left logged in as the first. */
    static User[] pair() {
        // Each sign-in takes the next counter value, so a and b differ within a run; Bob's sign-in
        // leaves him logged in, which is why as(a) signs Ann in again.
        User a = Host.signIn("139" + (10000000 + next++), "Ann", 2, "上海");
        User b = Host.signIn("139" + (10000000 + next++), "Bob", 1, "北京");
        return new User[]{as(a), b};
    }

    /** Logs the app (HTTP token and IM identity) in again as u. */
    static User as(User u) {
        // Uses u's own mobile, name, gender and city, and returns the User that Host.signIn gives
        // back; pair stores that return value for Ann.
        return Host.signIn(u.getMobile(), u.getName(), u.getGender(), u.getCity());
    }

    /**
     * The ChatInfo has only its user set and travels as the chat_info extra; the 300 ms idle lets
     * the history load before callers read messages.
     */
    static ChatActivity chat(User peer) {
        ChatInfo info = new ChatInfo();
        info.setUser_info(peer);
        ChatActivity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
        Host.idle(300);
        return chat;
    }

    static void say(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        // The 200 ms idle after the click lets the send finish, so the message is in the list when
        // the caller reads it.
        chat.findViewById(R.id.sendBtn).performClick();
        Host.idle(200);
    }

    /** Each row of list with its shown texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        // An exact 1080 by 20000 layout makes the list create child views for its rows before they
        // are read; only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so the result follows what the list has laid out, not
        // the adapter's item count.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(String.join("|", Host.texts(list.getChildAt(i), new ArrayList<>())));
        return texts;
    }

    static List<String> messages(ChatActivity chat) {
        // A chat's messages are read the same way, from its recyclerView.
        return rows(chat.findViewById(R.id.recyclerView));
    }

    /** The shown view under root whose text is text, or the first of type. */
    static <T extends View> T find(View root, String text, Class<T> type) {
        // With text null, the first shown view of type matches; otherwise a shown TextView whose
        // text equals text matches, and type.cast throws if it is not of type.
        if (root.isShown() && (text == null ? type.isInstance(root) : root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        // Children are searched depth-first in index order; a child of a hidden parent fails
        // isShown as well, so hidden subtrees never match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), text, type);
                if (v != null) return v;
            }
        }
        // Returns null when nothing under root matches; tap turns that into an AssertionError.
        return null;
    }

    /** Clicks the view showing text (or the row that holds it). */
    static void tap(View root, String text) {
        View v = find(root, text, View.class);
        // The error message lists every text under root, so a failed lookup shows what was on
        // screen.
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + Host.texts(root, new ArrayList<>()));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop above climbs from the matched view to its nearest ancestor with a click
        // listener; if none has one, the topmost view reached is clicked.
        v.performClick();
        Host.idle(300);
    }

    static View screen(Activity activity) {
        // Root of the activity's window, the starting point that find and tap search from.
        return activity.getWindow().getDecorView();
    }

    static View dialog() {
        // Root of the most recently shown dialog's window; callers use it right after an action
        // that shows a dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The main screen on its 消息 tab. */
    static ActivityController<MainActivity> main() {
        // setup takes the activity through create, start and resume; the idle lets startup work
        // settle before the 消息 tab is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(300);
        tap(screen(main.get()), "消息");
        return main;
    }

    /** The rows of the conversation list on main with peer (shown by name). */
    static List<String> rowsWith(Activity main, User peer) {
        List<String> rows = new ArrayList<>();
        // The leading | lets a name in the first field match, and the | on each side stops a
        // longer name that contains it from matching; e.g. 1|Ann|... becomes |1|Ann|..., which
        // contains |Ann|.
        for (String row : rows(findList(screen(main)))) if (("|" + row).contains("|" + peer.getName() + "|")) rows.add(row);
        return rows;
    }

    private static RecyclerView findList(View root) {
        // The conversation list is told apart from other RecyclerViews by its ConversationAdapter.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof ConversationAdapter) return (RecyclerView) root;
        // The loop condition also checks for ViewGroup, so a leaf view skips the loop and returns
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView v = findList(((ViewGroup) root).getChildAt(i));
            if (v != null) return v;
        }
        return null;
    }

    /** D1, D4: the peer's row shows the unread count, the time and the last message, rings unless muted (ChatSetActivity), and opens the chat, which marks it read. */
    @Test
    public void conversationListShowsUnreadAndRingsUnlessMuted() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the ring player can be picked out after the
        // main screen starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers a 60000 ms clip with no preparation delay for the default notification sound,
        // so a player given that source can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A nonzero ring stream volume is set before any message arrives.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        User[] u = pair();
        as(u[1]);
        ActivityController<MainActivity> main = main();
        // The last player created while the main screen came up is taken as the ring.
        MediaPlayer ring = players.get(players.size() - 1);
        as(u[0]);
        ChatActivity chat = chat(u[1]);
        say(chat, "你好 Bob");
        as(u[1]);
        // The row's time is compared in the same ah:mm form: am/pm marker, hour, then minutes.
        String time = new SimpleDateFormat("ah:mm").format(new Date());
        // Bob's list has exactly one row for Ann: unread 1, name, time and the text.
        assertEquals(Collections.singletonList("1|Ann|" + time + "|你好 Bob"), rowsWith(main.get(), u[0]));
        assertTrue(ring.isPlaying());

        // Pausing the ring first means isPlaying is true again only if the next message rings.
        ring.pause();
        ChatSetActivity set = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatSetActivity.class));
        // The first shown CheckBox of ChatSetActivity is the mute switch; clicking it turns mute
        // on for Bob, who is signed in.
        find(screen(set), null, CheckBox.class).performClick();
        as(u[0]);
        say(chat, "在吗");
        as(u[1]);
        // The unread count rises to 2 and the last text updates while the ring stays paused.
        assertEquals("2|Ann|" + time + "|在吗", rowsWith(main.get(), u[0]).get(0));
        assertFalse(ring.isPlaying());
        // Mute is set back through SettingSPUtils directly so the stored setting does not carry
        // into other tests.
        SettingSPUtils.getInstance().setMute(false);
        RecyclerView list = findList(screen(main.get()));
        // Clicking the row whose texts include Ann opens her chat.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i), new ArrayList<>()).contains("Ann")) list.getChildAt(i).performClick();
        }
        ChatActivity opened = Host.next();
        Host.idle(300);
        // The opened chat shows both messages sent.
        assertEquals(2, messages(opened).size());
        // Once read, the row has no leading count, so its first field is the name.
        assertTrue(rowsWith(main.get(), u[0]).get(0).startsWith("Ann|"));
        main.pause().stop().destroy();
    }

    /** D2, D3: a long press pins a row above the newer one, then deletes it. */
    @Test
    public void longPressPinsAndDeletes() {
        User[] u = pair();
        // Cid signs in and writes to Ann first, then Bob does, so Bob's newer row is above Cid's
        // in Ann's list.
        Host.signIn("139" + (10000000 + next++), "Cid", 1, "广州");
        say(chat(u[0]), "我是 Cid");
        as(u[1]);
        say(chat(u[0]), "我是 Bob");
        as(u[0]);
        ActivityController<MainActivity> main = main();
        RecyclerView list = findList(screen(main.get()));
        // Before pinning, Cid's older conversation is the second row.
        assertTrue(rows(list).get(1).endsWith("我是 Cid"));
        list.getChildAt(1).performLongClick();
        tap(dialog(), "对话置顶");
        assertTrue(rows(list).get(0).endsWith("我是 Cid"));
        list.getChildAt(0).performLongClick();
        // A pinned row's menu offers 取消置顶 instead of 对话置顶, then 删除对话.
        assertEquals(Arrays.asList("取消置顶", "删除对话"), Host.texts(dialog(), new ArrayList<>()));
        tap(dialog(), "删除对话");
        // After deleting, only Bob's row remains.
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).endsWith("我是 Bob"));
        main.pause().stop().destroy();
    }

    /** D4, D6: the chat opens on its newest 20 and loads older ones at the top; emoji go in at the cursor, blank text has no send button. */
    @Test
    public void chatPagesHistoryAndSendsEmoji() throws Exception {
        User[] u = pair();
        ChatActivity chat = chat(u[1]);
        // 24 texts plus the emoji sent below make 25 messages, more than the first page of 20.
        for (int i = 1; i <= 24; i++) say(chat, "m" + i);
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText("  ");
        // Input of only spaces hides the send button.
        assertFalse(chat.findViewById(R.id.sendBtn).isShown());
        chat.findViewById(R.id.face).performClick();
        RecyclerView faces = chat.findViewById(R.id.FaceRecyclerView);
        // rows lays out the face grid so child 0 exists to be clicked.
        rows(faces).get(0);
        faces.getChildAt(0).performClick();
        // Whatever the first face put into the input is read back as the expected message text.
        String emoji = ((EditText) chat.findViewById(R.id.chat_message_input)).getText().toString();
        chat.findViewById(R.id.sendBtn).performClick();
        Host.idle(300);
        as(u[1]);
        ChatActivity peer = chat(u[0]);
        assertTrue(find(screen(peer), "Ann", TextView.class) != null);
        RecyclerView list = peer.findViewById(R.id.recyclerView);
        // Opening loads only the newest 20 of the 25.
        assertEquals(20, list.getAdapter().getItemCount());
        // The emoji, sent last, is row 19, the bottom of the page.
        assertEquals(emoji, rows(list).get(19));
        list.scrollToPosition(0);
        rows(list);
        // setScrollState is not public, so reflection calls it to mimic a drag that ends while the
        // list is at the top, which loads the older page.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        Host.idle(300);
        // All 25 are now loaded and m1, the oldest, is first.
        assertEquals(25, list.getAdapter().getItemCount());
        assertTrue(rows(list).get(0).endsWith("m1"));
    }

    /** D5: 打招呼 on a profile is kept by the server and opens the chat. */
    @Test
    public void sayHelloOpensChat() {
        Host.config();
        User[] u = pair();
        UserInfoActivity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", u[1]));
        Host.idle(300);
        tap(screen(info), "打招呼");
        ChatActivity chat = Host.next();
        // The opened chat's chat_info names Bob by his IM identifier.
        assertEquals(u[1].getIm_identifier(), ((ChatInfo) chat.getIntent().getSerializableExtra("chat_info")).getUser_info().getIm_identifier());
        info = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_info", u[1]));
        Host.idle(300);
        // A freshly opened profile shows 私信, so the greeting came back from the server rather than
        // from the old screen.
        assertTrue(find(screen(info), "私信", TextView.class) != null);
    }

    /** D7, D11: a hold under 1 s is refused, a longer one sends a voice message the peer plays; without permission it stays text. */
    @Test
    public void voiceMessageRecordsAndPlays() {
        User[] u = pair();
        ChatActivity chat = chat(u[1]);
        View hold = chat.findViewById(R.id.chat_voice_input);
        chat.findViewById(R.id.inputSwitchBtn).performClick();
        Host.idle(100);
        // Without RECORD_AUDIO the switch shows this toast and the hold-to-talk view stays hidden.
        assertEquals("请授权录音相关权限", ShadowToast.getTextOfLatestToast());
        assertFalse(hold.isShown());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.inputSwitchBtn).performClick();
        Host.idle(100);
        // A 300 ms hold is under the 1 s minimum; the tip text changes and nothing is sent.
        hold(hold, 300);
        assertEquals("说话时间太短", ((TextView) chat.findViewById(R.id.recordingTips)).getText().toString());
        assertEquals(0, messages(chat).size());
        // A 2100 ms hold is sent and shown as 2''.
        hold(hold, 2100);
        assertTrue(messages(chat).get(0).endsWith("|2''"));
        as(u[1]);
        RecyclerView list = chat(u[0]).findViewById(R.id.recyclerView);
        rows(list);
        // Registers a 2100 ms clip for the path AudioPlayer reports, so the player can prepare it
        // when the bubble is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPlayer.getInstance().getPath()), new ShadowMediaPlayer.MediaInfo(2100, 0));
        list.getChildAt(0).findViewById(R.id.soundContent).performClick();
        Host.idle(100);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // 2500 ms covers the whole 2100 ms clip, so playback has ended.
        Host.idle(2500);
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    static void hold(View button, int ms) {
        // Down and up at the same point with Host.idle between them make a press of ms
        // milliseconds; the final idle lets the release be handled.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.idle(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.idle(100);
    }

    /** D8, D11: an image picked in the selector goes out, and the peer opens it in the preview. */
    @Test
    public void imageMessageSendsAndPreviews() throws Exception {
        User[] u = pair();
        ChatActivity chat = chat(u[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.sendImg).performClick();
        Host.idle(100);
        // The picker intent is kept so the result can be delivered back to it.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        File file = new File(chat.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 400 by 300 PNG written to the cache dir serves as the picked file.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getAbsolutePath());
        // receiveResult delivers the list holding that LocalMedia as the picker's OK result.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Host.idle(300);
        assertEquals(1, messages(chat).size());
        as(u[1]);
        RecyclerView list = chat(u[0]).findViewById(R.id.recyclerView);
        rows(list);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        Host.idle(100);
        // The preview shows as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** D9, D10: a quick reply goes out and hides the row; the peer answers the question card with text. */
    @Test
    public void quickReplyAndQuestionCard() {
        Host.config();
        User[] u = pair();
        ChatActivity chat = chat(u[1]);
        // Tapping the quick reply 你好呀 sends it and hides the row of replies.
        tap(screen(chat), "你好呀");
        assertFalse(chat.findViewById(R.id.sayHellorecyclerView).isShown());
        // The message sent by sendSincerely is read below as the peer's second row, the question
        // card.
        chat.findViewById(R.id.sendSincerely).performClick();
        Host.idle(300);
        as(u[1]);
        ChatActivity peer = chat(u[0]);
        List<String> shown = messages(peer);
        assertTrue(shown.get(0).endsWith("你好呀"));
        String card = shown.get(1);
        RecyclerView list = peer.findViewById(R.id.recyclerView);
        // The card row has its own nested recyclerView of options; rows lays it out so option 1
        // exists to click.
        RecyclerView options = list.getChildAt(1).findViewById(R.id.recyclerView);
        rows(options).get(1);
        options.getChildAt(1).performClick();
        Host.idle(300);
        // The expected reply joins fields 0 and 2 of the card row; with option 1 clicked, field 2
        // is taken as that option's text.
        String[] parts = card.split("\\|");
        assertEquals("问：" + parts[0] + "\n答：" + parts[2], messages(peer).get(2));
    }

    /** D2, D12, D16: the chat menu hearts, blocks, pins, clears (after confirming) and reports; the title opens the profile. */
    @Test
    public void chatMenuActions() {
        User[] u = pair();
        ChatActivity chat = chat(u[1]);
        say(chat, "hi");
        // ⋯ opens the menu dialog, and it is tapped again before every menu action.
        tap(screen(chat), "⋯");
        tap(dialog(), "心动");
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        // Each item runs from a freshly opened menu; the last one, 清空聊天记录, leaves a confirm dialog
        // open.
        for (String item : new String[]{"拉黑", "对话置顶", "清空聊天记录"}) {
            tap(screen(chat), "⋯");
            tap(dialog(), item);
        }
        // Cancelling that dialog keeps the one message.
        tap(dialog(), "取消");
        assertEquals(1, messages(chat).size());
        tap(screen(chat), "⋯");
        // After hearting, blocking and pinning, the menu lists the undo items in this order.
        assertEquals(Arrays.asList("取消心动", "取消置顶", "清空聊天记录", "移除黑名单", "举报"), Host.texts(dialog(), new ArrayList<>()));
        tap(dialog(), "清空聊天记录");
        tap(dialog(), "确认");
        assertEquals(0, messages(chat).size());
        // A newly opened chat is also empty, so clearing removed the stored history, not only the
        // rows on screen.
        assertEquals(0, messages(chat(u[1])).size());
        tap(screen(chat), "⋯");
        tap(dialog(), "举报");
        // 举报 starts an activity whose user_id extra is Bob's.
        assertEquals(u[1].getUser_id(), shadowOf(chat).getNextStartedActivity().getIntExtra("user_id", 0));
        tap(screen(chat), "Bob");
        // Tapping the title Bob starts UserInfoActivity.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** D13: the action segment of a tip message runs its router. */
    @Test
    public void tipMessageActionRuns() {
        User[] u = pair();
        // A custom tip of elemType 12 with two segments; only the second has a path, toast, with a
        // message parameter.
        String tip = "{\"elemType\":12,\"routersElem\":[{\"content\":\"余额不足，\",\"text_color\":\"\"},{\"content\":\"去看看\",\"text_color\":\"#ff5a7e\","
                + "\"path\":\"toast\",\"params\":[{\"key\":\"message\",\"param\":\"去充值吧\",\"type\":\"String\"}]}]}";
        // Sent while Ann is signed in, through the IM message manager, to Bob's identifier.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(tip.getBytes()), u[1].getIm_identifier(), null, 0, false, null, null);
        as(u[1]);
        RecyclerView list = chat(u[0]).findViewById(R.id.recyclerView);
        // The two segments' contents show joined as one text.
        assertTrue(rows(list).get(0).endsWith("余额不足，去看看"));
        // The text carries at least two ClickableSpans; index 1 belongs to the segment with the
        // path, and its click shows the param 去充值吧 as a toast.
        TextView text = list.getChildAt(0).findViewById(R.id.text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);
        assertEquals("去充值吧", ShadowToast.getTextOfLatestToast());
    }

    /** D14: 在线客服 opens a chat with the service user. */
    @Test
    public void customerServiceOpensChat() {
        // Only a signed-in user is needed, so the pair is not kept.
        pair();
        AboutMyActivity about = Host.start(new Intent(RuntimeEnvironment.getApplication(), AboutMyActivity.class));
        tap(screen(about), "在线客服");
        ChatActivity chat = Host.next();
        Host.idle(300);
        // The opened chat's title reads 官方客服.
        assertTrue(find(screen(chat), "官方客服", TextView.class) != null);
        say(chat, "你好客服");
        assertTrue(messages(chat).get(0).endsWith("你好客服"));
    }
}
