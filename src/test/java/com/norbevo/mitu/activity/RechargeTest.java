package com.norbevo.mitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norbevo.mitu.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** H1, H4 and the coin ledger (H6): recharge, pay with each pay type, paid only when the billing says so. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargeIsPaidOnlyWhenTheBillingSaysSo() {
        Host.signIn("13900150001", "充值者", 1, "杭州市");
        MainActivity main = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.idle(500);
        Screens.click(main, "我的");
        Screens.click(main, "充值"); // the novice tasks gave 30 coins
        ActivityController<RechargeActivity> recharge = Screens.next();
        assertTrue(Screens.texts(recharge.get()).containsAll(List.of("30", "60", "￥ 6", "300", "送30金币", "热门", "980")));
        Screens.click(recharge.get(), "立即充值");
        ActivityController<PayActivity> controller = Screens.next();
        PayActivity pay = controller.get();
        List<String> shown = Screens.texts(pay);
        assertTrue(shown.toString(), shown.containsAll(List.of("6", "充值60金币", "支付宝", "推荐", "微信支付")));
        // Drops the four characters of the "订单号 " prefix, leaving the order number for markPaid.
        String payNumber = shown.stream().filter(t -> t.startsWith("订单号 ")).findFirst().get().substring(4);

        Screens.click(pay, "立即支付"); // Alipay, preselected: its stand-in answers unpaid
        Screens.comeBack(controller);
        Screens.click(pay, "微信支付");
        // With no WeChat app here the pay attempt goes nowhere, and returning still leaves the
        // screen open.
        Screens.click(pay, "立即支付"); // no WeChat app here
        Screens.comeBack(controller);
        assertFalse(pay.isFinishing());

        // The test expects markPaid to accept the number read from the pay screen.
        assertTrue(Host.backend().markPaid(payNumber));
        Screens.comeBack(controller);
        assertEquals("支付成功", Screens.toast());
        assertTrue(pay.isFinishing());
        Screens.comeBack(recharge);
        assertTrue(Screens.texts(recharge.get()).contains("90"));

        Screens.click(recharge.get(), "收支明细");
        List<String> ledger = Screens.texts(Screens.next().get());
        // Beside the 60-coin recharge, the ledger shows the 10 coins from the avatar task of the
        // novice rewards.
        assertTrue(ledger.toString(), ledger.containsAll(List.of("金币明细", "充值6元", "+60", "90", "完成任务：上传头像", "+10")));
    }
}
