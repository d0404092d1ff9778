/*
 * Robolectric tests that drive ChatActivity and SetCallActivity through ChatTest's static helpers:
 * pair registers two users, as re-signs one of them in, chat opens a conversation, and dialog
 * reads the latest dialog's texts. The first test places a video call, then lets the main looper
 * run 30 seconds so the unanswered record appears. It then checks both chats and the callee's
 * conversation list. The second test turns off the first checkbox on the call settings screen as
 * the callee, checks that the change persists, and checks that the caller's call dialog then
 * offers one option.
 */
package com.norbevo.mitu.chat;

import static android.os.Looper.getMainLooper;
import static com.norbevo.mitu.chat.ChatTest.as;
import static com.norbevo.mitu.chat.ChatTest.chat;
import static com.norbevo.mitu.chat.ChatTest.dialog;
import static com.norbevo.mitu.chat.ChatTest.find;
import static com.norbevo.mitu.chat.ChatTest.messages;
import static com.norbevo.mitu.chat.ChatTest.screen;
import static com.norbevo.mitu.chat.ChatTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.ChatActivity;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.SetCallActivity;
import com.norbevo.mitu.entity.Basic.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** E1-E3: calls placed from the chat (never answered here), their records, and the answer switches. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** E1, E2: a video call from the chat rings unanswered; both chats and the callee's list show its records. */
    @Test
    public void callFromChatLeavesRecords() {
        User[] u = ChatTest.pair();
        ChatActivity chat = chat(u[1]);
        // The call button pops a dialog whose texts are the offered call types; with nothing
        // switched off, 语音通话 and 视频通话 appear in that order.
        chat.findViewById(R.id.call).performClick();
        Host.idle(300);
        assertEquals(Arrays.asList("语音通话", "视频通话"), Host.texts(dialog(), new ArrayList<>()));
        tap(dialog(), "视频通话");
        assertTrue(messages(chat).get(0).endsWith("发起通话"));
        // Advancing the main looper by 30 seconds of virtual time, with nobody answering, is what
        // brings the second record ending in 无应答.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(messages(chat).get(1).endsWith("无应答"));
        // Identity switches to the callee before MainActivity is built, so the list is read from
        // Bob's side.
        as(u[1]);
        ActivityController<MainActivity> main = ChatTest.main();
        // The row is the unread count, name, time and last text joined by |; the count 2 covers
        // both call records.
        assertTrue(ChatTest.rowsWith(main.get(), u[0]).get(0).matches("2\\|Ann\\|.*\\|无应答"));
        // chat(u[0]) opens Bob's chat with Ann, which holds the same two records the caller saw.
        List<String> records = messages(chat(u[0]));
        assertEquals(2, records.size());
        assertTrue(records.get(0).endsWith("发起通话"));
        // The controller is taken through pause, stop and destroy so the main screen ends with
        // this test.
        main.pause().stop().destroy();
    }

    /** E3: a turned-off answer switch is stored and read back, and callers are offered only the other call type. */
    @Test
    public void answerSwitchesStoredAndOffered() {
        User[] u = ChatTest.pair();
        as(u[1]);
        SetCallActivity set = Host.start(new Intent(RuntimeEnvironment.getApplication(), SetCallActivity.class));
        // find with null text returns the first shown CheckBox in depth-first order; clicking it
        // unchecks that answer switch.
        find(screen(set), null, CheckBox.class).performClick();
        Host.idle(300);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A fresh SetCallActivity proves the unchecked state was stored, not just kept by the old
        // view.
        set = Host.start(new Intent(RuntimeEnvironment.getApplication(), SetCallActivity.class));
        assertFalse(find(screen(set), null, CheckBox.class).isChecked());
        as(u[0]);
        // Back as the caller, the call dialog now lists only 视频通话.
        chat(u[1]).findViewById(R.id.call).performClick();
        Host.idle(300);
        assertEquals(Collections.singletonList("视频通话"), Host.texts(dialog(), new ArrayList<>()));
    }
}
