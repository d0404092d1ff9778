package com.norbevo.mitu.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Tap;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.UserInfoActivity;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.utils.HttpUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** M1-M7: heartbeat and undo, who hearted / visited whom with the member gate, friends, the blacklist, tab badges. */
@RunWith(RobolectricTestRunner.class)
public class RelationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    /** The view of page i of the pager under host. */
    private static View page(View host, int i) {
        androidx.viewpager.widget.ViewPager pager = host.findViewById(R.id.view_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A request as the user logged in now; the message of its answer, or of its failure. */
    private String post(String path, Object... kv) {
        Map<String, Object> p = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        String[] msg = {null};
        new HttpUtils().post(app, path, p, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                msg[0] = response.msg;
            }

            @Override
            public void onError(String m) {
                msg[0] = m;
            }
        });
        Host.until(() -> msg[0] != null);
        return msg[0];
    }

    /** The profile of user, opened as the lists and the home page open it. */
    private UserInfoActivity profile(User user) {
        // the splash screen loads the config that the profile reads
        com.norbevo.mitu.my.GlobalConfig.getInstance().setConfig(JSONObject.parseObject(Host.call(cb ->
                new HttpUtils().post(app, "config/getConfig", new TreeMap<>(), cb)).data, com.norbevo.mitu.entity.Basic.Config.class));
        // the user as the home list shows them
        String home = Host.call(cb -> new HttpUtils().post(app, "user/getHomeList", new TreeMap<>(Map.of("pagesize", 1000)), cb)).data;
        User shown = JSONObject.parseObject(home).getJSONArray("data").toJavaList(User.class).stream()
                .filter(u -> u.getUser_id() == user.getUser_id()).findFirst().get();
        UserInfoActivity a = Host.start(new Intent(app, UserInfoActivity.class).putExtra("user_info", shown));
        Host.idle(300);
        return a;
    }

    private static MainActivity main() {
        MainActivity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.idle(500);
        return a;
    }

    private void member() {
        String order = Host.call(cb -> new HttpUtils().post(app, "mall/submitMemberOrder", new TreeMap<>(Map.of("member_commodity_id", 1)), cb)).data;
        assertTrue(Host.backend().markPaid(JSONObject.parseObject(order).getString("pay_number")));
    }

    @Test
    public void heartbeatAndUndoOnAProfile() {
        User her = Host.signIn("13900001631", "小红", 2, "北京");
        Host.signIn("13900001632", "小明", 1, "北京");
        UserInfoActivity a = profile(her);
        TextView label = a.findViewById(R.id.heartbeatText);
        assertEquals("心动", label.getText().toString());
        a.findViewById(R.id.heartbeatBtn).performClick();
        Host.idle(300);
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已心动", label.getText().toString());
        a.findViewById(R.id.heartbeatBtn).performClick();
        Host.idle(300);
        assertEquals("已取消心动", ShadowToast.getTextOfLatestToast());
        assertEquals("心动", label.getText().toString());
        assertEquals("不能对自己操作", post("user/heartbeat", "user_id", Host.signIn("13900001632", "小明", 1, "北京").getUser_id()));
    }

    @Test
    public void heartbeatListsBothWaysAndFriendsWithTheMemberGate() {
        User her = Host.signIn("13900001633", "心动者", 2, "上海");
        Host.signIn("13900001634", "被心动", 1, "上海");
        post("user/heartbeat", "user_id", her.getUser_id());
        Host.signIn("13900001633", "心动者", 2, "上海");
        User him = Host.signIn("13900001634", "被心动", 1, "上海");
        Host.signIn("13900001633", "心动者", 2, "上海");
        assertEquals("心动成功，你们已成为好友", post("user/heartbeat", "user_id", him.getUser_id()));
        Host.signIn("13900001635", "旁观", 1, "上海");
        post("user/heartbeat", "user_id", her.getUser_id());
        Host.signIn("13900001633", "心动者", 2, "上海");
        MainActivity main = main();
        main.findViewById(R.id.toHeartbeat).performClick();
        Activity hearts = Host.next();
        Host.idle(500);
        // not a member: who hearted me shows the total and the way to membership only
        assertEquals(texts(root(hearts)).toString(), "2", ((TextView) hearts.findViewById(R.id.total)).getText().toString());
        assertFalse(texts(page(root(hearts), 0)).contains("旁观"));
        Tap.on(root(hearts), "我心动谁");
        assertTrue(texts(page(root(hearts), 1)).contains("被心动"));
        assertFalse(texts(page(root(hearts), 1)).contains("旁观"));
        // friends (the message tab's second page): only the mutual heartbeat
        main.findViewById(R.id.tabMessage).performClick();
        Tap.on(page(root(main), 2), "好友");
        List<String> friends = texts(page(page(root(main), 2), 1));
        assertTrue(friends.toString(), friends.contains("被心动"));
        assertFalse(friends.contains("旁观"));
        // a member sees the list itself
        member();
        Host.call(cb -> com.norbevo.mitu.utils.Api.getInstance().getMyUser(app, new TreeMap<>(), cb));
        main.findViewById(R.id.toHeartbeat).performClick();
        Activity again = Host.next();
        Host.idle(500);
        assertTrue(texts(page(root(again), 0)).containsAll(List.of("被心动", "旁观")));
    }

    @Test
    public void visitorsBothWaysWithTheMemberGate() {
        User me = Host.signIn("13900001636", "主人", 2, "北京");
        User guest = Host.signIn("13900001637", "访客", 1, "北京");
        profile(me);
        Host.signIn("13900001636", "主人", 2, "北京");
        profile(guest);
        MainActivity main = main();
        main.findViewById(R.id.toVisitor).performClick();
        Activity visitors = Host.next();
        Host.idle(500);
        assertEquals("1", ((TextView) visitors.findViewById(R.id.total)).getText().toString());
        assertFalse(texts(page(root(visitors), 0)).contains("访客"));
        Tap.on(root(visitors), "我看过谁");
        assertTrue(texts(page(root(visitors), 1)).contains("访客"));
        member();
        Host.call(cb -> com.norbevo.mitu.utils.Api.getInstance().getMyUser(app, new TreeMap<>(), cb));
        main.findViewById(R.id.toVisitor).performClick();
        Activity again = Host.next();
        Host.idle(500);
        List<String> shown = texts(page(root(again), 0));
        assertTrue(shown.toString(), shown.contains("访客") && shown.stream().anyMatch(t -> t.startsWith("最近访问：")));
    }

    @Test
    public void blockAndUnblock() {
        User her = Host.signIn("13900001638", "拉黑者", 2, "北京");
        User him = Host.signIn("13900001639", "被拉黑", 1, "北京");
        Host.signIn("13900001638", "拉黑者", 2, "北京");
        UserInfoActivity a = profile(him);
        Tap.on(root(a), a.getString(R.string.more_icon));
        Tap.on(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拉黑");
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.bottomBox).isShown());
        assertTrue(a.findViewById(R.id.removeBlackBtn).isShown());
        // what he can no longer do
        Host.signIn("13900001639", "被拉黑", 1, "北京");
        assertEquals("你们之间存在拉黑关系", post("chat/sayHello", "user_id", her.getUser_id()));
        assertEquals("你们之间存在拉黑关系", post("user/heartbeat", "user_id", her.getUser_id()));
        // she takes him off her blacklist from the settings
        Host.signIn("13900001638", "拉黑者", 2, "北京");
        Activity set = Host.start(new Intent(app, com.norbevo.mitu.activity.SetActivity.class));
        Tap.on(root(set), "黑名单");
        Activity list = Host.next();
        Host.idle(300);
        Tap.on(root(list), "被拉黑");
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(300);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(root(list)).contains("被拉黑"));
    }

    @Test
    public void tabBadgesCountWhatIsNewSinceEachListWasOpened() throws Exception {
        User me = Host.signIn("13900001640", "徽章", 2, "北京");
        Host.signIn("13900001641", "来客", 1, "北京");
        profile(me);
        post("user/heartbeat", "user_id", me.getUser_id());
        Host.signIn("13900001640", "徽章", 2, "北京");
        MainActivity main = main();
        com.norbevo.mitu.entity.Basic.Badge badge = com.norbevo.mitu.my.Badge.getInstance().getBadge();
        assertEquals(1, badge.getVisitor());
        assertEquals(1, badge.getHeartbeat());
        java.lang.reflect.Field my = MainActivity.class.getDeclaredField("mMyBadge");
        my.setAccessible(true);
        assertEquals(View.VISIBLE, ((View) my.get(main)).getVisibility());
        main.findViewById(R.id.toVisitor).performClick();
        Host.next();
        Host.idle(300);
        org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(300);
        badge = com.norbevo.mitu.my.Badge.getInstance().getBadge();
        assertEquals(0, badge.getVisitor());
        assertEquals(1, badge.getHeartbeat());
    }
}
