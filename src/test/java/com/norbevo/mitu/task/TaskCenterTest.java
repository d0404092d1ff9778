package com.norbevo.mitu.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.Tap;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.TaskCenterActivity;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** J1-J5: the task centre, the daily sign-in (My tab strip and popup), the lucky draw and my grade. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    /** The main screen as the user reaches it after login, its popups as they came. */
    private static MainActivity main() {
        MainActivity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.idle(500);
        return a;
    }

    private static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    /** The text of the button in the list row that shows name. */
    private static TextView button(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i).findViewById(R.id.btn);
        throw new AssertionError(name + " not in " + texts(list));
    }

    /** The message of a failed request through the app's HTTP layer. */
    private static String failure(String path) {
        String[] msg = {null};
        new HttpUtils().post(RuntimeEnvironment.getApplication(), path, new TreeMap<>(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                msg[0] = "ok";
            }

            @Override
            public void onError(String m) {
                msg[0] = m;
            }
        });
        Host.until(() -> msg[0] != null);
        return msg[0];
    }

    @Test
    public void taskCentreShowsProgressAndRunsTaskRouters() {
        Host.signIn("13900001601", "任务", 1, "北京");
        MainActivity main = main();
        Tap.on(main.findViewById(R.id.groupListView), "任务中心");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<TaskCenterActivity> screen = Robolectric.buildActivity(TaskCenterActivity.class, opened);
        Activity tasks = screen.setup().get();
        Host.idle(300);
        RecyclerView novice = tasks.findViewById(R.id.noviceTaskRecyclerView), daily = tasks.findViewById(R.id.everydayTaskRecyclerView);
        assertEquals("已完成", button(novice, "完善资料").getText().toString());
        assertTrue(texts(novice).containsAll(List.of("发布第一条动态", "+20积分")));
        TextView signIn = button(daily, "每日签到");
        assertEquals("去完成", signIn.getText().toString());
        signIn.performClick();
        assertEquals("请在“我的”页面签到", ShadowToast.getTextOfLatestToast());
        Dialog before = ShadowDialog.getLatestDialog();
        button(daily, "赠送礼物").performClick();
        Host.idle(300);
        assertNotSame(before, ShadowDialog.getLatestDialog()); // the recharge router opens the recharge dialog
        // back on My, sign in; the task centre shows it done on its return
        main.findViewById(R.id.toSignIn).performClick();
        Host.idle(300);
        screen.pause().resume();
        Host.idle(300);
        assertEquals("已完成", button(daily, "每日签到").getText().toString());
        assertFalse(button(daily, "每日签到").isEnabled());
    }

    @Test
    public void signInOnTheMyTabOnceADay() {
        Host.signIn("13900001602", "签到", 2, "上海");
        MainActivity main = main();
        TextView btn = main.findViewById(R.id.toSignIn);
        assertEquals("签到", btn.getText().toString());
        btn.performClick();
        Host.idle(300);
        assertEquals("签到成功，获得5金币", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", btn.getText().toString());
        assertFalse(btn.isEnabled());
        assertEquals("今日已签到", failure("user/signIn"));
        // the popup stays away on the next start, and shown by hand it can't sign again
        Dialog last = ShadowDialog.getLatestDialog();
        main();
        assertSame(last, ShadowDialog.getLatestDialog());
        com.norbevo.mitu.utils.Dialog.createSignInDialog(main, false);
        Host.idle(300);
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView signIn = popup.findViewById(R.id.signInButton);
        assertEquals("今日已签到", signIn.getText().toString());
        assertFalse(signIn.isEnabled());
        assertTrue(texts(popup.getWindow().getDecorView()).contains("已签到"));
    }

    @Test
    public void signInPopupOnStart() {
        Host.signIn("13900001603", "弹窗", 1, "北京");
        main();
        Dialog popup = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.signInButton) != null) popup = d;
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getWindow().getDecorView()).containsAll(List.of("可签到", "5金币", "第7天", "30金币")));
        Tap.on(popup.getWindow().getDecorView(), "立即签到");
        assertFalse(popup.isShowing());
        assertEquals("签到成功，获得5金币", ShadowToast.getTextOfLatestToast());
        // 20 and 10 for the register and avatar tasks, 5 for the first day
        assertEquals("35", Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "user/getMyAssets", new TreeMap<>(), cb)).data);
    }

    @Test
    public void luckyDrawLandsOnThePrizeOnceADay() {
        Host.signIn("13900001604", "抽奖", 1, "北京");
        MainActivity main = main();
        // nothing in the app opens the lucky draw: it is shown as its own code would be
        com.norbevo.mitu.utils.Dialog.createLuckDrawDialog(main);
        Host.idle(300);
        Dialog draw = ShadowDialog.getLatestDialog();
        TextView start = draw.findViewById(R.id.startButton);
        assertTrue(start.isEnabled());
        start.performClick();
        Host.idle(200);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20)); // the spin slows down to a stop
        assertFalse(start.isEnabled());
        int[] items = {R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
        List<String> lit = new ArrayList<>();
        for (int id : items) if (draw.findViewById(id).isSelected()) lit.addAll(texts(draw.findViewById(id)));
        assertEquals(1, lit.size());
        String log = Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "user/getMyAssetsLogList",
                new TreeMap<>(java.util.Map.of("assets_type", lit.get(0).endsWith("金币") ? 1 : 2)), cb)).data;
        assertEquals(!lit.get(0).equals("谢谢参与"), log.contains("抽奖：" + lit.get(0)));
        com.norbevo.mitu.utils.Dialog.createLuckDrawDialog(main);
        Host.idle(300);
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.startButton).isEnabled());
        assertEquals("今日抽奖次数已用完", failure("luckDraw/luckDraw"));
    }

    @Test
    public void myGradeShowsLevelsAndWaysUp() {
        Host.signIn("13900001605", "等级", 1, "北京");
        MainActivity main = main();
        Tap.on(main.findViewById(R.id.groupListView), "我的等级");
        Activity grade = Host.next();
        Host.idle(300);
        List<String> shown = texts(grade.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("财富等级", "魅力等级", "LV0", "LV1", "距离升级还差：100", "1、赠送礼物", "1、收到礼物")));
    }
}
