package com.norbevo.mitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** H7, H8, I2 and the points ledger (H6): points from gifts exchanged for coins and for cash. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {

    /**
     * Turns key, value, key, value into a sorted map; keys must be strings and the count even, or
     * the cast or the index fails.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return params;
    }

    @Test
    public void exchangePoints() {
        User her = Host.signIn("13900150021", "主播", 2, "杭州市");
        Host.signIn("13900150022", "老板", 1, "杭州市");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // coins for him through a paid recharge order; four rings give her 2080 points
        String order = Host.call(cb -> new HttpUtils().post(app, "mall/submitRechargeOrder", params("recharge_commodity_id", 3), cb)).data;
        // Both orders are marked paid before any gift is sent, since his coins for the gifts come
        // from them.
        Host.backend().markPaid(com.alibaba.fastjson.JSON.parseObject(order).getString("pay_number"));
        Host.backend().markPaid(com.alibaba.fastjson.JSON.parseObject(Host.call(cb -> new HttpUtils().post(app,
                "mall/submitRechargeOrder", params("recharge_commodity_id", 3), cb)).data).getString("pay_number"));
        // Each of the four sends gift 3 to her for 520 points apiece, which shows as the "+520"
        // rows of her ledger.
        for (int i = 0; i < 4; i++) {
            Host.call(cb -> new HttpUtils().post(app, "mall/giftGive", params("gift_commodity_id", 3, "user_id", her.getUser_id()), cb));
        }
        // Signing in with her number again makes her the app's user for the screens below.
        Host.signIn("13900150021", "主播", 2, "杭州市");

        MainActivity main = Host.start(new Intent(app, MainActivity.class));
        Host.idle(500);
        Screens.click(main, "我的");
        Screens.click(main, "收益");
        ActivityController<ProfitActivity> profit = Screens.next();
        assertTrue(Screens.texts(profit.get()).containsAll(List.of("2080", "金币专区", "提现专区", "100金币", "200 积分")));
        Screens.click(profit.get(), "100金币");
        IntegralOrderSubmitActivity coins = Screens.<IntegralOrderSubmitActivity>next().get();
        assertTrue(Screens.texts(coins).containsAll(List.of("100金币", "花费积分：200")));
        Screens.click(coins, "确认兑换");
        assertEquals("兑换成功", Screens.toast());
        // A successful exchange closes the order screen.
        assertTrue(coins.isFinishing());

        Screens.click(profit.get(), "提现专区");
        Screens.click(profit.get(), "提现10元");
        IntegralOrderSubmitActivity cash = Screens.<IntegralOrderSubmitActivity>next().get();
        Screens.click(cash, "确认兑换");
        // The form checks the real name first and the Alipay account second; each empty field
        // stops the submit with its own toast.
        assertEquals("请输入真实姓名", Screens.toast());
        ((EditText) cash.findViewById(R.id.realName)).setText("张三");
        Screens.click(cash, "确认兑换");
        assertEquals("请输入支付宝账号", Screens.toast());
        ((EditText) cash.findViewById(R.id.alipayAccount)).setText("zhang@example.com");
        Screens.click(cash, "确认兑换");
        assertEquals("提交成功，等待审核", Screens.toast());

        // Coming back to the profit screen shows the balance after both exchanges: 880.
        Screens.comeBack(profit);
        assertTrue(Screens.texts(profit.get()).contains("880"));
        Screens.click(profit.get(), "兑换记录");
        // The cash exchange waits for review, while the coin exchange is done.
        assertTrue(Screens.texts(Screens.next().get()).containsAll(List.of("提现10元", "审核中", "花费积分：1000", "100金币", "已完成")));
        Screens.click(profit.get(), "积分明细");
        assertTrue(Screens.texts(Screens.next().get()).containsAll(List.of("积分明细", "兑换：提现10元", "-1000", "880", "+520")));
    }
}
