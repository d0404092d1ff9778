/*
 * Covers relations between users against the test backend: heartbeat and undo, the heartbeat and
 * visitor lists behind the membership gate, friends, the blacklist, and tab badges. Each test
 * signs several users in turn with Host.signIn and acts as the current user through Steps.message
 * and Steps.data requests. Screens are driven with Steps' click, tap, page and root. profile opens
 * a user's profile with the User object as the home list returns it. member buys membership, has
 * the backend mark the order paid, and reloads the user.
 */
package com.norbevo.mitu.relation;

import static com.norbevo.mitu.Steps.click;
import static com.norbevo.mitu.Steps.data;
import static com.norbevo.mitu.Steps.message;
import static com.norbevo.mitu.Steps.page;
import static com.norbevo.mitu.Steps.root;
import static com.norbevo.mitu.Steps.tap;
import static com.norbevo.mitu.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Steps;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.SetActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.my.Badge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** M1-M7: heartbeat and undo, who hearted / visited whom with the member gate, friends, the blacklist, tab badges. */
@RunWith(RobolectricTestRunner.class)
public class RelationTest {

    /**
     * Starts the screen with one extra and idles 500 ms; callers that need no extra pass "none"
     * with a null value.
     */
    private static <T extends Activity> T open(Class<T> type, String key, java.io.Serializable value) {
        T a = Host.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
        Host.idle(500);
        return a;
    }

    /** The profile of user, opened with the user as the home list shows them. */
    private static UserInfoActivity profile(User user) {
        Host.config();
        // A page size of 1000 keeps the target on the first page; get() throws if the user is not
        // in the list.
        User shown = JSONObject.parseObject(data("user/getHomeList", "pagesize", 1000)).getJSONArray("data")
                .toJavaList(User.class).stream().filter(u -> u.getUser_id() == user.getUser_id()).findFirst().get();
        return open(UserInfoActivity.class, "user_info", shown);
    }

    /** Membership bought and paid (only a test can mark an order paid), then the user reloaded as the app does. */
    private static void member() {
        // The order's pay_number is marked paid on the backend, and the assertion fails if that
        // call returns false.
        assertTrue(Host.backend().markPaid(JSONObject.parseObject(data("mall/submitMemberOrder", "member_commodity_id", 1)).getString("pay_number")));
        // Reloading the user is what lets the app see the new membership.
        Host.call(cb -> com.norbevo.mitu.utils.Api.getInstance().getMyUser(RuntimeEnvironment.getApplication(), new java.util.TreeMap<>(), cb));
    }

    @Test
    public void heartbeatAndUndoOnAProfile() {
        User her = Host.signIn("13900001631", "小红", 2, "北京");
        Host.signIn("13900001632", "小明", 1, "北京");
        UserInfoActivity a = profile(her);
        TextView label = a.findViewById(R.id.heartbeatText);
        assertEquals("心动", label.getText().toString());
        // The same button toggles; the second click below undoes the heartbeat.
        click(a.findViewById(R.id.heartbeatBtn));
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已心动", label.getText().toString());
        click(a.findViewById(R.id.heartbeatBtn));
        assertEquals("已取消心动", ShadowToast.getTextOfLatestToast());
        assertEquals("心动", label.getText().toString());
    }

    @Test
    public void heartbeatListsBothWaysAndFriendsWithTheMemberGate() {
        User her = Host.signIn("13900001633", "心动者", 2, "上海");
        User him = Host.signIn("13900001634", "被心动", 1, "上海");
        // "被心动" hearts "心动者"; the bystander does the same next, so she has two admirers.
        message("user/heartbeat", "user_id", her.getUser_id());
        Host.signIn("13900001635", "旁观", 1, "上海");
        message("user/heartbeat", "user_id", her.getUser_id());
        Host.signIn("13900001633", "心动者", 2, "上海");
        // Her heartbeat back to him is mutual, so the reply says they are now friends.
        assertEquals("心动成功，你们已成为好友", message("user/heartbeat", "user_id", him.getUser_id()));
        MainActivity main = open(MainActivity.class, "none", null);
        click(main.findViewById(R.id.toHeartbeat));
        Activity hearts = Host.next();
        Host.idle(500);
        // not a member: who hearted me shows the total and the way to membership only
        assertEquals("2", ((TextView) hearts.findViewById(R.id.total)).getText().toString());
        assertFalse(texts(page(root(hearts), 0)).contains("旁观"));
        // Keeps the current dialog, so the check below can tell a newly opened one from it.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(page(root(hearts), 0).findViewById(R.id.toMember1));
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()); // membership offered
        assertEquals("查看心动", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0)); // its perk leads
        // The second page lists whom she hearted, shown without the gate.
        tap(root(hearts), "我心动谁");
        assertTrue(texts(page(root(hearts), 1)).contains("被心动"));
        assertFalse(texts(page(root(hearts), 1)).contains("旁观"));
        // friends (the message tab's second page): the mutual heartbeat only
        click(main.findViewById(R.id.tabMessage));
        // Page 2 of the main screen is the message tab; tapping "好友" moves to its second page.
        tap(page(root(main), 2), "好友");
        List<String> friends = texts(page(page(root(main), 2), 1));
        assertTrue(friends.toString(), friends.contains("被心动"));
        assertFalse(friends.contains("旁观"));
        // With membership, a reopened list shows who hearted her by name.
        member();
        click(main.findViewById(R.id.toHeartbeat));
        Activity again = Host.next();
        Host.idle(500);
        assertTrue(texts(page(root(again), 0)).containsAll(List.of("被心动", "旁观")));
    }

    @Test
    public void visitorsBothWaysWithTheMemberGate() {
        User me = Host.signIn("13900001636", "主人", 2, "北京");
        User guest = Host.signIn("13900001637", "访客", 1, "北京");
        // The guest visits her profile; after she signs back in, she visits his.
        profile(me);
        Host.signIn("13900001636", "主人", 2, "北京");
        profile(guest);
        MainActivity main = open(MainActivity.class, "none", null);
        click(main.findViewById(R.id.toVisitor));
        Activity visitors = Host.next();
        Host.idle(500);
        // One visitor is counted, but without membership his name is hidden on the first page.
        assertEquals("1", ((TextView) visitors.findViewById(R.id.total)).getText().toString());
        assertFalse(texts(page(root(visitors), 0)).contains("访客"));
        tap(root(visitors), "我看过谁");
        assertTrue(texts(page(root(visitors), 1)).contains("访客"));
        member();
        click(main.findViewById(R.id.toVisitor));
        Activity again = Host.next();
        Host.idle(500);
        List<String> shown = texts(page(root(again), 0));
        // Members also see when each visitor came, in a "最近访问：" line.
        assertTrue(shown.toString(), shown.contains("访客") && shown.stream().anyMatch(t -> t.startsWith("最近访问：")));
    }

    @Test
    public void blockAndUnblock() {
        User her = Host.signIn("13900001638", "拉黑者", 2, "北京");
        User him = Host.signIn("13900001639", "被拉黑", 1, "北京");
        Host.signIn("13900001638", "拉黑者", 2, "北京");
        UserInfoActivity a = profile(him);
        // The "more" button shows the more_icon string as its text, so it is tapped by that text.
        tap(root(a), a.getString(R.string.more_icon));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑");
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        // Once she blocks him, the bottom action box hides and an unblock button shows instead.
        assertFalse(a.findViewById(R.id.bottomBox).isShown());
        assertTrue(a.findViewById(R.id.removeBlackBtn).isShown());
        // what he can no longer do
        Host.signIn("13900001639", "被拉黑", 1, "北京");
        // Both greeting and heartbeat are refused while either side has blocked the other.
        assertEquals("你们之间存在拉黑关系", message("chat/sayHello", "user_id", her.getUser_id()));
        assertEquals("你们之间存在拉黑关系", message("user/heartbeat", "user_id", her.getUser_id()));
        // she takes him off her blacklist in the settings
        Host.signIn("13900001638", "拉黑者", 2, "北京");
        tap(root(open(SetActivity.class, "none", null)), "黑名单");
        Activity list = Host.next();
        Host.idle(300);
        tap(root(list), "被拉黑");
        // Tapping the entry asks for confirmation; the positive button removes him from the list.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(root(list)).contains("被拉黑"));
    }

    @Test
    public void tabBadgesCountWhatIsNewSinceEachListWasOpened() throws Exception {
        User me = Host.signIn("13900001640", "徽章", 2, "北京");
        Host.signIn("13900001641", "来客", 1, "北京");
        // The visitor views her profile and then hearts her, giving one new item for each badge.
        profile(me);
        message("user/heartbeat", "user_id", me.getUser_id());
        Host.signIn("13900001640", "徽章", 2, "北京");
        MainActivity main = open(MainActivity.class, "none", null);
        assertEquals(1, Badge.getInstance().getBadge().getVisitor());
        assertEquals(1, Badge.getInstance().getBadge().getHeartbeat());
        // The badge view is a private field, so it is read by reflection.
        java.lang.reflect.Field tab = MainActivity.class.getDeclaredField("mMyBadge");
        tab.setAccessible(true);
        assertEquals(View.VISIBLE, ((View) tab.get(main)).getVisibility());
        click(main.findViewById(R.id.toVisitor));
        Host.next();
        Host.idle(300);
        open(MainActivity.class, "none", null); // back on the main screen, the badges are asked again
        // Opening the visitor list cleared only that count; the heartbeat badge stays at 1.
        assertEquals(0, Badge.getInstance().getBadge().getVisitor());
        assertEquals(1, Badge.getInstance().getBadge().getHeartbeat());
    }
}
