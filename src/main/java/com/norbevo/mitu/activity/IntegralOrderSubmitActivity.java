/*
 * Shows one points commodity, passed in as the "integral_commodity" extra, and submits a
 * redemption order for it. The payee box holding a real-name field and an Alipay-account field is
 * hidden for type 1 and shown for every other type. Only type 2 requires both fields to be filled
 * before submitting. A successful submit shows the server's message and closes the screen; a
 * failed one shows the error and stays open.
 */
package com.norbevo.mitu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.IntegralCommodity;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.Map;
import java.util.TreeMap;

@Page(name = "积分兑换")
public class IntegralOrderSubmitActivity extends BaseActivity {

    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.price) TextView mPrice;
    @BindView(R.id.extractBox) View mExtractBox;
    @BindView(R.id.realName) EditText mRealName;
    @BindView(R.id.alipayAccount) EditText mAlipayAccount;

    IntegralCommodity mIntegralCommodity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }


    @Override
    protected void initViews() {
        // initViews reads the extra and initData uses it, so an intent without the extra ends in a
        // NullPointerException.
        mIntegralCommodity =(IntegralCommodity) getIntent( ).getSerializableExtra("integral_commodity");
        if (mIntegralCommodity.getType()==1){
            mExtractBox.setVisibility(View.GONE);
        }else{
            mExtractBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        Glide.with(mImage)
                .load(mIntegralCommodity.getImage_url())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(mImage);
        mName.setText(mIntegralCommodity.getName());
        // The price is shown after a fixed label prefix, with no number formatting.
        mPrice.setText("花费积分："+mIntegralCommodity.getPrice());
    }


    @OnClick({R.id.submitBtn})
    public void onClicked(View v) {
        Map<String, Object> params = new TreeMap<>();
        // Type 2 commodities are paid out and need the payee details
        if (mIntegralCommodity.getType()==2){
            if (mRealName.getText().toString().equals("")){
                XToastUtils.toast("请输入真实姓名");
                return;
            }
            if (mAlipayAccount.getText().toString().equals("")){
                XToastUtils.toast("请输入支付宝账号");
                return;
            }
        }


        params.put("integral_commodity_id",mIntegralCommodity.getIntegral_commodity_id());
        // Both fields are sent for every type; for type 1 they carry the text of the hidden,
        // untouched fields.
        params.put("real_name",mRealName.getText());
        params.put("alipay_account",mAlipayAccount.getText());

        new HttpUtils().post(this, "mall/submitIntegralOrder", params, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                XToastUtils.toast(response.msg);
                // The screen closes only after the server accepts the order.
                finish();
            }
            @Override
            public void onError(String message) {
                XToastUtils.toast(message);
            }
        });
    }
}
