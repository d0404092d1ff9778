/*
 * Shows a pending payment order that arrives in the intent and lets the user pick a payment type
 * from a list the server returns. On the pay button it submits the order, then hands the returned
 * order data to the Alipay SDK or the WeChat SDK. Each time the activity resumes, for example when
 * the user comes back from the payment app, it asks the server for the order status. When the
 * status is 1 it refreshes the user, shows a success toast and closes. The adapter's selected
 * position is shared between the list taps, the pay button and the submit response.
 */
package com.norbevo.mitu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norbevo.mitu.Adapter.PayTypeAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.PayInfo;
import com.norbevo.mitu.entity.Basic.PayType;
import com.norbevo.mitu.utils.Api;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 支付页
 *
 */
@Page(name = "支付")
public class PayActivity extends BaseActivity {

    @BindView(R.id.payNumber)
    TextView payNumber;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts as the object from the intent and is replaced by the server's copy on every
     * successful getPayInfo call.
     */
    PayInfo payInfo;
    PayTypeAdapter mAdapter;
    /**
     * The WeChat API instance that onViewClicked later uses to send the payment request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place when the base
        // class starts its creation work.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Expects a Serializable PayInfo under the "pay_info" extra. The code reads getPay_id()
        // from it without a null check.
        payInfo = (PayInfo) getIntent().getSerializableExtra("pay_info");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the status again on every resume, so a payment finished in another app is
        // detected when this page comes back into view.
        getPayInfo();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        mAdapter = new PayTypeAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Shows the values from the intent's PayInfo as they are. Later status checks replace
        // payInfo but do not update these texts.
        payNumber.setText("订单号 " + payInfo.getPay_number());
        money.setText(payInfo.getMoney());
        body.setText(payInfo.getBody());

        // Payment types are fetched once during setup, unlike the status check, which repeats on
        // every resume.
        getPayTypes();
    }

    @Override
    protected void initListeners() {
        // A tap only moves the selection. Nothing is submitted until the pay button is pressed.
        mAdapter.setOnItemClickListener((itemView, itemType, position) -> {
            mAdapter.setSelectPosition(position);
        });
    }

    private void getPayTypes() {
        HttpUtils httpUtils = new HttpUtils();
        // This endpoint takes no parameters, so an empty map is posted.
        httpUtils.post(PayActivity.this, "pay/getPayTypes", new TreeMap(), new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // response.data is a JSON array of PayType. After each load the first entry is
                // preselected, so the pay button works without an explicit choice.
                List<PayType> data = JSONObject.parseArray(response.data, PayType.class);
                mAdapter.refresh(data);
                mAdapter.setSelectPosition(0);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Posts pay_id and replaces payInfo with the parsed response. Only status 1 triggers any
     * action; any other status leaves the page open with no message.
     */
    protected void getPayInfo() {
        Map<String, Object> map = new TreeMap<>();
        map.put("pay_id", payInfo.getPay_id());
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.post(PayActivity.this, "pay/getPayInfo", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                if (payInfo.getStatus() == 1) {
                    // Requests the current user, but both callbacks are empty, so nothing is done
                    // with the result here.
                    Api.getInstance().getMyUser(PayActivity.this, new TreeMap<>(), new Callback1() {
                        @Override
                        public void onSuccess(Response1 response) {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                    // Runs right after the user request is sent, without waiting for its answer.
                    XToastUtils.toast("支付成功");
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick(R.id.payButton)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.payButton) {
            // A negative position means no payment type is selected, so nothing is submitted.
            if (mAdapter.getSelectPosition() < 0) {
                XToastUtils.toast("请选择支付方式");
                return;
            }
            Map<String, Object> map = new TreeMap<>();
            map.put("pay_id", payInfo.getPay_id());
            // The selected type string is sent as pay_type and also picks the client branch below.
            map.put("pay_type", mAdapter.getSelectItem().getType());
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.post(PayActivity.this, "pay/submitPay", map, new Callback1() {
                @Override
                public void onSuccess(Response1 response) {
                    // Only "alipay" and "wxpay" start a client payment. Any other type string does
                    // nothing after a successful submit.
                    switch (mAdapter.getSelectItem().getType()) {
                        case "alipay": {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                            // thread. The result map is sent to mHandler with what = 1 to get back
                            // to the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // response.data must be a JSON object whose "orderInfo"
                                        // field is the order string passed to Alipay. The true
                                        // argument lets the SDK show its loading indicator.
                                        org.json.JSONObject jsonObject = new org.json.JSONObject(response.data);
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        Map<String, String> result = alipay.payV2(jsonObject.getString("orderInfo"), true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                            break;
                        }
                        case "wxpay": {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response.data);
                                // Here "orderInfo" holds JSON text inside a string, so it is
                                // parsed a second time with fastjson to read the signed fields.
                                JSONObject orderInfo = JSON.parseObject(jsonObject.getString("orderInfo"));
                                PayReq request = new PayReq();
                                // Each lowercase key of the order object maps to the PayReq field
                                // of the same meaning. extData is filled with the appid value as
                                // well.
                                request.appId = orderInfo.getString("appid");
                                request.partnerId = orderInfo.getString("partnerid");
                                request.prepayId = orderInfo.getString("prepayid");
                                request.nonceStr = orderInfo.getString("noncestr");
                                request.timeStamp = orderInfo.getString("timestamp");
                                request.packageValue = orderInfo.getString("package");
                                request.sign = orderInfo.getString("sign");
                                request.extData = orderInfo.getString("appid");

                                // Opens WeChat with the request. The outcome is found out by the
                                // status check in onResume, not from this call.
                                api.sendReq(request);
                            } catch (JSONException e) {
                                Log.d("初始化",e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Created when the activity is constructed, so it uses the main thread's looper. It logs only
     * msg.what and does not read the Alipay result map in msg.obj.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.d("初始化",msg.what + "");
        }
    };
}
