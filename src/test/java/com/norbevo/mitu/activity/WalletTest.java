/*
 * Checks the wallet's coins tab and balance tab, each hosted in a bare FragmentActivity by host.
 * The coins tab shows 30 coins and leads to the coin ledger and the recharge screen. The balance
 * tab gets 10 from one gift; the test withdraws 6 and finds 4 left in the records. She signs in
 * again after his gift so that she is the app's user.
 */
package com.norbevo.mitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.fragment.WalletBalanceFragment;
import com.norbevo.mitu.fragment.WalletIconFragment;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * H3, H9, H10: the two wallet tabs, the withdrawal and its records. No screen of the app hosts the
 * wallet tabs, so a bare activity holds them here.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static FragmentActivity host(Fragment tab) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the tab at once, before the looper runs its first requests for 500
        // ms.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Host.idle(500);
        return activity;
    }

    @Test
    public void coinsTabOrdersARecharge() {
        Host.signIn("13900150041", "钱包", 1, "杭州市");
        FragmentActivity wallet = host(new WalletIconFragment());
        assertTrue(Screens.texts(wallet).containsAll(List.of("金币余额", "30", "60", "￥ 98")));
        Screens.click(wallet, "金币明细");
        // The "完善资料" task's +20 and the avatar task's +10 make up the 30 coins a new user starts
        // with.
        assertTrue(Screens.texts(Screens.next().get()).containsAll(List.of("金币明细", "完成任务：完善资料", "+20")));
        Screens.click(wallet, "立即充值");
        assertTrue(Screens.texts(Screens.next().get()).containsAll(List.of("充值60金币", "支付宝")));
    }

    @Test
    public void balanceIsWithdrawn() {
        User me = Host.signIn("13900150042", "提现者", 2, "杭州市");
        Host.signIn("13900150043", "赠礼者", 1, "杭州市");
        Map<String, Object> params = new TreeMap<>();
        params.put("gift_commodity_id", 1);
        params.put("user_id", me.getUser_id());
        Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "mall/giftGive", params, cb)); // 10 points
        Host.signIn("13900150042", "提现者", 2, "杭州市");

        FragmentActivity wallet = host(new WalletBalanceFragment());
        assertTrue(Screens.texts(wallet).containsAll(List.of("余额", "10")));
        Screens.click(wallet, "提现");
        WithdrawActivity withdraw = Screens.<WithdrawActivity>next().get();
        assertTrue(Screens.texts(withdraw).contains("10"));
        // Tapped directly with no looper run: the empty amount is refused before any request, so
        // its toast is already there.
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        assertEquals("请输入提现金额", Screens.toast());
        ((EditText) withdraw.findViewById(R.id.money)).setText("6");
        ((EditText) withdraw.findViewById(R.id.realName)).setText("李四");
        ((EditText) withdraw.findViewById(R.id.alipayAccount)).setText("li@example.com");
        withdraw.findViewById(R.id.withdrawBtn).performClick();
        // This time the form passes, so the looper must run for the request's answer to arrive.
        Host.idle(300);
        assertEquals("提交成功，等待审核", Screens.toast());
        assertTrue(withdraw.isFinishing());

        Screens.click(withdraw, "提现记录");
        // The record shows the 6 sent to the Alipay account and 4 of the 10 left.
        assertTrue(Screens.texts(Screens.next().get()).containsAll(List.of("提现记录", "提现到支付宝：li@example.com", "-6", "4")));
    }
}
