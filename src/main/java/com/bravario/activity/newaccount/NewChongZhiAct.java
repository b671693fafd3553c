/*
 * Runs the recharge screen. onCreate reads prompt and fromBangKa from the intent and then calls
 * loadRechargeInfo, whose callback fills cid, userPhone and avail and falls back to loadIndexInfo
 * when no stored balance exists. A tap on sedCode validates the amount, starts the 60-second
 * countdown and requests a code. recharge then posts orderNo, ticket and the typed code. Fields
 * are package-private so the callback, handler and listener classes can read and write them
 * directly.
 */
package com.bravario.activity.newaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.EditTextHelper;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

/**
 * 新充值界面
 */
public class NewChongZhiAct extends com.ab.activity.AbActivity
{
    Context context;
    CustomDialog loadingDialog;
    /**
     * Assigned in showPromptDialog, which onCreate calls only for a non-empty prompt extra.
     */
    CustomDialog bangKaDialog;
    private String prompt;
    /**
     * Read from the intent in onCreate. It defaults to false when the extra is absent, for example
     * when ToRechargeClickListener opened this screen with needPay set.
     */
    boolean fromBangKa = false;
    @Bind(R.id.new_chongzhi_inputmoney)
    EditText inputMoney;
    @Bind(R.id.new_chongzhi_yanzhengma)
    EditText yzm;

    @Bind(R.id.new_chongzhi_usermoney)
    TextView userMoney;

    @Bind(R.id.new_chongzhi_sendcode)
    TextView sedCode;

    private AbHttpUtil httpClient = null;

    String userPhone;
    String ticket;
    String cid;
    String totalAmount;
    String avail;
    String orderNo;
    // 获取验证码时的充值金额
    String lastMoney = "";
    /**
     * Seconds left on the send-code countdown. RechargeCountdownHandler decrements it each tick
     * and resets it to 60 when it reaches 0.
     */
    long countdown = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_chongzhi_new);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = this;
        loadingDialog = DialogUtil.createLoadingDialog(NewChongZhiAct.this);
        Intent it = getIntent();
        try{
            prompt = it.getStringExtra("prompt");
            fromBangKa = it.getBooleanExtra("fromBangKa",false);
            // A missing prompt extra is null and skips both the toast and the dialog. An empty
            // string shows the success toast, and any other text opens the dialog.
            if (prompt!=null){
                if (prompt.equals("")){
                    ToastUtil.showToast("恭喜您,绑卡成功!");
                }else {
                    showPromptDialog();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The cid returned by this request is what sedCode later sends as bank_id.
        loadRechargeInfo();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.idchongzhi_title_back).setOnClickListener(new RechargeFinishClickListener(this));
        EditTextHelper.bindDecimalFilter(inputMoney);
    }
    /**
     * Created during field initialisation, so it exists before onCreate and is tied to the looper
     * of the thread building the activity.
     */
    Handler countdownHandler = new RechargeCountdownHandler(this);

    private void loadRechargeInfo(){
        httpClient = AbHttpUtil.getInstance(this);
        httpClient.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("uid", PreferenceUtil.getLcdUser(mContext, "UserID"));
        params.put("token", Validator.key);
        httpClient.post("http://m.p2p-platform.example/gamemember/chongxianjin", params, new RechargeInfoCallback(this));
    }
    @OnClick(R.id.new_chongzhi_czbt)
    void recharge(View view){
        // Checks run in order and stop at the first failure: empty amount, below 2, above 50000,
        // empty code, then a changed amount. For example, 1.5 stops at the minimum check, and 300
        // with lastMoney "200" stops at the last check. An empty lastMoney skips that check.
        String money = inputMoney.getText().toString().trim();
        if (money.equals("")){
            ToastUtil.showToast("请输入充值金额");
        }else if(Double.parseDouble(money) < 2){
            ToastUtil.showToast("充值金额不能低于2元");
        }else if(Double.parseDouble(money) > 50000){
            ToastUtil.showToast("最大充值金额为50000元");
        }else if(yzm.getText().toString().trim().equals("")){
            ToastUtil.showToast("请输入验证码");
        }else if(!lastMoney.equals("") && !lastMoney.equals(money)){
            ToastUtil.showToast("充值金额已修改请重新获取验证码");
        }else {
            httpClient = AbHttpUtil.getInstance(this);
            httpClient.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();
            params.put("order_no",orderNo);
            params.put("ticket",ticket);
            params.put("code",yzm.getText().toString().trim());
            params.put("token", Validator.key);
            httpClient.post("https://m.p2p-platform.example/gamesina/change_do_ticket", params, new RechargeResultCallback(this));
        }
    }
    @OnClick(R.id.new_chongzhi_sendcode)
    void sedCode(View view){
        if (inputMoney.getText().toString().trim().equals("")){
            ToastUtil.showToast("请输入充值金额");
        }else if(Double.parseDouble(inputMoney.getText().toString().trim()) < 2){
            ToastUtil.showToast("充值金额不能低于2元");
        }else if(Double.parseDouble(inputMoney.getText().toString().trim())> 50000){
            ToastUtil.showToast("最大充值金额为50000元");
        }else{
            // The first tick is queued before the request is sent, so the countdown starts
            // whatever the reply. Disabling sedCode below blocks another tap in the meantime.
            Message message= countdownHandler.obtainMessage();
            countdownHandler.sendMessageDelayed(message,1000);
            httpClient = AbHttpUtil.getInstance(this);
            httpClient.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();
            params.put("uid",PreferenceUtil.readLcdUser(mContext,"UserID"));
            params.put("bank_id",cid);
            // This is the same trimmed amount that passed the range checks above.
            params.put("money",inputMoney.getText().toString().trim());
            params.put("token", Validator.key);
            sedCode.setEnabled(false);
            httpClient.post("http://m.p2p-platform.example/gamesina/moneymmcharge", params, new RechargeSendCodeCallback(this));
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reading UserKyje on every start lets a balance stored while the screen was hidden appear
        // on return. An empty value clears the text.
        if (!PreferenceUtil.readLcdUser(mContext, "UserKyje").equals("")){
            userMoney.setText(NumberFormatUtil.formatMoney(PreferenceUtil.readLcdUser(mContext, "UserKyje")));
        }else{
            userMoney.setText("");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(this);
        // The loading dialog is dismissed only when the activity is finishing, so it does not
        // outlive the window it belongs to.
        if(isFinishing()){
            loadingDialog.dismiss();
        }
    }
    /**
     * Package-visible so RechargeInfoCallback can call it from onFinish when no balance is stored
     * locally. It posts only the user id and hands the reply to BalanceQueryCallback.
     */
    final void loadIndexInfo(){
        httpClient = AbHttpUtil.getInstance(this);
        httpClient.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("id",PreferenceUtil.readLcdUser(mContext,"UserID"));
        httpClient.post("https://m.p2p-platform.example/gamemember/indexnew", params, new BalanceQueryCallback(this));
    }
    /**
     * Reuses the dialog_regist_bangka layout with its buttons relabelled. Each of the three views
     * receives a listener that holds this activity.
     */
    private void showPromptDialog(){
        final View dialogView = View.inflate(context, R.layout.dialog_regist_bangka, null);
        bangKaDialog = new CustomDialog(context, dialogView, R.style.mystyle);
        TextView charge = (TextView)dialogView.findViewById(R.id.dialog_bangka_chongzhi);
        TextView pro = (TextView)dialogView.findViewById(R.id.dialog_bangka_prompt);
        pro.setText(prompt);
        charge.setText("确定");
        ((TextView)dialogView.findViewById(R.id.dialog_bangka_touzi)).setText("取消");
        dialogView.findViewById(R.id.dialog_bangka_touzi).setOnClickListener(new CancelButtonCloseListener(this));
        charge.setOnClickListener(new ConfirmButtonCloseListener(this));
        dialogView.findViewById(R.id.new_bangka_gocenter).setOnClickListener(new GoCenterCloseListener(this));
        // show() is skipped if the activity is already finishing.
        if (!isFinishing()){
            bangKaDialog.show();
        }
    }
}
