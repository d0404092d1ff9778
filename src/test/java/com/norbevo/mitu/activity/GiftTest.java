package com.norbevo.mitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.ChatInfo;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** I1 and H2: a gift from chat spends coins and shows in the chat; too few coins lead to the recharge popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GiftTest {

    @Test
    public void giftFromChat() {
        User her = Host.signIn("13900150011", "收礼者", 2, "杭州市");
        // Signed in last, he is the app's user when the chat screen opens with her as the other
        // side.
        User him = Host.signIn("13900150012", "送礼者", 1, "杭州市"); // 30 coins from the novice tasks
        ChatInfo info = new ChatInfo();
        info.setUser_info(her);
        ChatActivity chat = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
        Host.idle(300);

        Screens.click(chat, "礼物");
        Dialog mall = ShadowDialog.getLatestDialog();
        // The mall opens on his balance of 30 beside the gift list.
        assertTrue(Screens.texts(mall.getWindow().getDecorView()).containsAll(List.of("30", "玫瑰", "爱心", "钻戒", "520")));
        Screens.click(mall, "赠送");
        assertEquals("请选择要赠送的礼物", Screens.toast());
        Screens.click(mall, "钻戒");
        assertTrue(Screens.texts(mall.getWindow().getDecorView()).contains("增加亲密度52℃"));
        Screens.click(mall, "赠送");
        // With 30 coins the ring cannot be sent, so the coin check answers with the recharge
        // toast.
        assertEquals("金币不足，请先充值", Screens.toast());

        Screens.click(mall, "充值");
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The recharge popup is a new dialog on top of the mall.
        assertNotSame(mall, recharge);
        assertTrue(Screens.texts(recharge.getWindow().getDecorView()).containsAll(List.of("30", "60", "￥ 6")));
        Screens.click(recharge, "立即充值");
        assertEquals(PayActivity.class.getName(), Screens.next().get().getClass().getName());

        Screens.click(chat, "礼物");
        // The mall is taken from the latest dialog again, because the recharge popup had become
        // the latest one.
        mall = ShadowDialog.getLatestDialog();
        Screens.click(mall, "玫瑰");
        Screens.click(mall, "赠送");
        Dialog animation = ShadowDialog.getLatestDialog();
        // Sending swaps the mall for an animation dialog, which is gone after 1200 ms of looper
        // time.
        assertTrue(animation != mall && animation.isShowing() && !mall.isShowing());
        Host.idle(1200);
        assertTrue(!animation.isShowing());
        assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).containsAll(List.of("送出礼物", "玫瑰 × 1")));
        Map<String, Object> coins = new TreeMap<>();
        coins.put("type", 1);
        // Type 1 reads his coins: 30 less the rose leaves 20, so the rose costs 10.
        assertEquals("20", Host.call(cb -> new HttpUtils().post(chat, "user/getMyAssets", coins, cb)).data);

        // Signing in with her number again makes her the app's user, so the next chat screen is
        // hers with him.
        Host.signIn("13900150011", "收礼者", 2, "杭州市");
        info.setUser_info(him);
        ChatActivity hers = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chat_info", info));
        Host.idle(300);
        assertTrue(Screens.texts(hers).containsAll(List.of("收到礼物", "玫瑰 × 1")));
        coins.put("type", 2);
        // Type 2 reads what she got from the gift: 10 for the one rose.
        assertEquals("10", Host.call(cb -> new HttpUtils().post(chat, "user/getMyAssets", coins, cb)).data);
    }

    /** H2 from the task centre: the gift task's "去完成" runs its route, the recharge popup. */
    @Test
    public void taskCentreOffersRecharge() {
        Host.signIn("13900150013", "做任务", 1, "杭州市");
        TaskCenterActivity tasks = Host.start(new Intent(RuntimeEnvironment.getApplication(), TaskCenterActivity.class));
        Host.idle(300);
        // The text's grandparent is taken as the task row, and its btn view is tapped directly.
        View row = (View) Screens.byText(tasks.getWindow().getDecorView(), "赠送礼物").getParent().getParent();
        row.findViewById(R.id.btn).performClick();
        Host.idle(300);
        // The popup shows the 30 coins that a newly signed-in user holds.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("金币余额：", "30", "立即充值")));
    }
}
