/*
 * Checks the task centre, daily sign-in, lucky draw and grade screens by signing in a fresh user,
 * starting the main screen and following the screens and dialogs it opens. Screens started by a
 * tap are read from the application's started intents and built with Robolectric. Dialogs are
 * found through ShadowDialog or Steps.dialogsWith. Server state is checked afterwards through
 * Steps.data and Steps.message on the named request paths.
 */
package com.norbevo.mitu.task;

import static com.norbevo.mitu.Steps.click;
import static com.norbevo.mitu.Steps.data;
import static com.norbevo.mitu.Steps.dialogsWith;
import static com.norbevo.mitu.Steps.message;
import static com.norbevo.mitu.Steps.root;
import static com.norbevo.mitu.Steps.tap;
import static com.norbevo.mitu.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.activity.TaskCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J1-J5: the task centre, the daily sign-in (My tab strip and popup), the lucky draw and my grade. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    /** The main screen as the user reaches it after login, with the popups it opens. */
    private static MainActivity main() {
        // Every test calls this after signing in; a second call starts a new main screen, which
        // the sign-in test uses as the next app start.
        MainActivity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.idle(500);
        return a;
    }

    /** The button in the list row that shows name. */
    private static TextView button(RecyclerView list, String name) {
        // Only rows attached to the list are searched, so a row scrolled out of view is not found
        // and the error lists the texts that were.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i).findViewById(R.id.btn);
        throw new AssertionError(name + " not in " + texts(list));
    }

    @Test
    public void taskCentreShowsProgressAndRunsTaskRouters() {
        Host.signIn("13900001601", "任务", 1, "北京");
        MainActivity main = main();
        tap(main.findViewById(R.id.groupListView), "任务中心");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the started intent with its controller kept, so the centre can be paused and
        // resumed after signing in elsewhere.
        ActivityController<TaskCenterActivity> screen = Robolectric.buildActivity(TaskCenterActivity.class, opened).setup();
        Host.idle(300);
        RecyclerView novice = screen.get().findViewById(R.id.noviceTaskRecyclerView);
        RecyclerView daily = screen.get().findViewById(R.id.everydayTaskRecyclerView);
        assertEquals("已完成", button(novice, "完善资料").getText().toString());
        assertTrue(texts(novice).containsAll(List.of("发布第一条动态", "+20积分")));
        TextView signIn = button(daily, "每日签到");
        assertEquals("去完成", signIn.getText().toString());
        signIn.performClick(); // router "toast"
        assertEquals("请在“我的”页面签到", ShadowToast.getTextOfLatestToast());
        // The recharge router must open a new dialog, seen as the latest dialog no longer being
        // this one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(button(daily, "赠送礼物")); // router "recharge"
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // signed in on the My tab, the task shows done when the centre comes back
        click(main.findViewById(R.id.toSignIn));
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
        click(btn);
        assertEquals("签到成功，获得5金币", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", btn.getText().toString());
        assertFalse(btn.isEnabled());
        // A second sign-in request on the same day must be refused with this message.
        assertEquals("今日已签到", message("user/signIn"));
        // the popup stays away on the next start
        int popups = dialogsWith(R.id.signInButton).size();
        main();
        assertEquals(popups, dialogsWith(R.id.signInButton).size());
    }

    @Test
    public void signInPopupOnStart() {
        Host.signIn("13900001603", "弹窗", 1, "北京");
        main();
        // The first dialog holding the sign-in button is the popup the start opened.
        Dialog popup = dialogsWith(R.id.signInButton).get(0);
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getWindow().getDecorView()).containsAll(List.of("可签到", "5金币", "第7天", "30金币")));
        tap(popup.getWindow().getDecorView(), "立即签到");
        assertFalse(popup.isShowing());
        assertEquals("签到成功，获得5金币", ShadowToast.getTextOfLatestToast());
        assertEquals("35", data("user/getMyAssets")); // 20 and 10 for the register and avatar tasks, 5 for day 1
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
        click(start);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the spin slows down to a stop
        assertFalse(start.isEnabled());
        List<String> lit = new ArrayList<>();
        // Exactly one of the eight cells must be selected when the spin stops; its texts become
        // the prize.
        for (int id : new int[]{R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7})
            if (draw.findViewById(id).isSelected()) lit.addAll(texts(draw.findViewById(id)));
        assertEquals(1, lit.size());
        // Prizes ending in 金币 are looked up in assets log type 1, the rest in type 2; every prize
        // but 谢谢参与 must appear there as 抽奖： followed by the prize.
        String log = data("user/getMyAssetsLogList", "assets_type", lit.get(0).endsWith("金币") ? 1 : 2);
        assertEquals(!lit.get(0).equals("谢谢参与"), log.contains("抽奖：" + lit.get(0)));
        // Opening the draw again the same day shows a disabled start button, and a direct draw
        // request is refused.
        com.norbevo.mitu.utils.Dialog.createLuckDrawDialog(main);
        Host.idle(300);
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.startButton).isEnabled());
        assertEquals("今日抽奖次数已用完", message("luckDraw/luckDraw"));
    }

    @Test
    public void myGradeShowsLevelsAndWaysUp() {
        Host.signIn("13900001605", "等级", 1, "北京");
        tap(main().findViewById(R.id.groupListView), "我的等级");
        android.app.Activity grade = Host.next();
        Host.idle(300);
        // Texts are read from the grade screen's root once the looper has run, and printed if the
        // check fails.
        List<String> shown = texts(root(grade));
        assertTrue(shown.toString(), shown.containsAll(List.of("财富等级", "魅力等级", "LV0", "LV1", "距离升级还差：100", "1、赠送礼物", "1、收到礼物")));
    }
}
