package com.norbevo.mitu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.R;
import com.alibaba.fastjson.JSON;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.Basic.User;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** H5: the membership offer, from the My tab's member centre and from the visitors' tip. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void memberCentreOrderIsPaidOnlyWhenTheBillingSaysSo() {
        Host.signIn("13900150031", "会员", 1, "杭州市");
        MainActivity main = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.idle(500);
        Screens.click(main, "我的");
        main.findViewById(R.id.toMember).performClick();
        // Tapping toMember starts MemberActivity, which Screens.next brings up.
        MemberActivity member = Screens.<MemberActivity>next().get();
        assertTrue(Screens.texts(member).toString(), Screens.texts(member).containsAll(List.of("1个月", "3个月", "12个月", "￥ 68", "原价：135", "查看访客")));
        Screens.click(member, "12个月");
        Screens.click(member, "立即开通");
        ActivityController<PayActivity> controller = Screens.next();
        PayInfo order = (PayInfo) controller.getIntent().getSerializableExtra("pay_info");
        assertEquals("会员12个月", order.getBody());
        Screens.click(controller.get(), "立即支付");
        // Coming back before the billing knows of a payment leaves the pay screen open and the
        // user not a member.
        Screens.comeBack(controller);
        assertFalse(controller.get().isFinishing());
        assertFalse(com.norbevo.mitu.my.User.getInstance().getUserInfo().getIs_member());

        Host.backend().markPaid(order.getPay_number());
        // Once the order is marked paid, the next return ends in the success toast, and membership
        // then turns on within Host.until's 10 s.
        Screens.comeBack(controller);
        assertEquals("支付成功", Screens.toast());
        assertTrue(Host.until(() -> com.norbevo.mitu.my.User.getInstance().getUserInfo().getIs_member()));
    }

    @Test
    public void visitorsTipOffersMembership() {
        User me = Host.signIn("13900150032", "被看者", 2, "杭州市");
        Host.signIn("13900150033", "访客", 1, "杭州市");
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", me.getUser_id());
        // His getUserInfo call on her id, made while he is logged in, is what the test expects the
        // visitors screen to count as 1.
        Host.call(cb -> new HttpUtils().post(RuntimeEnvironment.getApplication(), "user/getUserInfo", params, cb));
        // Back as her, so the visitors screen lists who viewed her.
        Host.signIn("13900150032", "被看者", 2, "杭州市");

        VisitorActivity visitors = Host.start(new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class));
        Host.idle(500);
        assertTrue(Screens.texts(visitors).containsAll(List.of("开通会员即可查看全部", "1")));
        Screens.click(visitors, "开通会员");
        Dialog offer = ShadowDialog.getLatestDialog();
        List<String> shown = Screens.texts(offer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("查看访客", "3个月", "立即开通")));
        Screens.click(offer, "立即开通"); // the second package is preselected
        assertEquals("会员3个月", ((PayInfo) Screens.next().getIntent().getSerializableExtra("pay_info")).getBody());
    }

    /** H5 from a server route (a chat refused, a task, a link): the perk it names leads the offer. */
    @Test
    public void serverRouteOffersMembership() {
        Host.signIn("13900150034", "路由", 1, "杭州市");
        MemberActivity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));
        // The test expects a route with path member and power_index 3, run with the member screen
        // as context, to open the offer led by "查看心动".
        Utils.implementRouters(JSON.parseObject("{\"path\":\"member\",\"params\":[{\"key\":\"power_index\",\"param\":3}]}", Router.class), screen, null);
        Host.idle(300);
        List<String> shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("查看心动", "立即开通")));
    }
}
