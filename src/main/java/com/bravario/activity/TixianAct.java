/*
 * Withdrawal screen. onCreate binds the views, creates the loading dialog, clears the TIXIANFINISH
 * flag and requests the bank-card info. It then reads the balance, real name and prompt from the
 * launching Intent. Send-code and confirm both check the typed amount against the balance and the
 * 50 to 50000 range before posting; send-code also schedules a countdown message and disables
 * itself. Confirm starts disabled, and a ConfirmCodeWatcher is attached to the code field. On
 * restart, a non-empty TIXIANFINISH flag closes the screen.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.umeng.message.PushAgent;

/**
 * 提现界面
 */
public class TixianAct extends com.ab.activity.AbActivity {
    private Intent launchIntent = null;
    private String prompt;
    @Bind(R.id.new_tixian_yzm)
    EditText yzm;
    @Bind(R.id.new_tixian_bank_weihao)
    TextView lastNumber;
    @Bind(R.id.new_tixian_inputmoney)
    EditText inputMoney;
    @Bind(R.id.new_tixian_go)
    ImageView queRen;
    @Bind(R.id.new_tixian_bank_icon)
    ImageView img;
    /**
     * loadingDialog is created in onCreate and dismissed in onDestroy when finishing; bangkaDialog
     * exists only when the Intent carried a non-empty prompt.
     */
    CustomDialog loadingDialog, bangkaDialog;
    @Bind(R.id.new_tixian_sendcode)
    TextView sendCode;
    String bankCardNumber;

    @Bind(R.id.new_tixian_bank_name)
    TextView bankName;
    @Bind(R.id.new_tixian_account_totalmoney)
    TextView userMoney;

    Context context;
    private com.ab.http.AbHttpUtil httpClient = null;
    /**
     * Taken from the total_amount extra and parsed as a double in every check, so it must hold a
     * number.
     */
    private String totalAmount;
    String expectedCode;
    String bankIconUrl;
    String bankTitle;

    private String realName;
    long countdownSeconds = 60;// 倒计时秒数
    /**
     * The handler is built with this activity so it can reach the countdown fields and the
     * send-code view.
     */
    Handler countdownHandler = new WithdrawCountdownHandler(this);

    String cardLastDigits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_accounts_tixian_new);
        MyApplication.getInstance().addActivity(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // Must follow setContentView so the ids resolve, and precede readIntentExtras, which uses
        // queRen, userMoney and yzm.
        ButterKnife.bind(this);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        // Set before readIntentExtras because showBindDialog inflates with it.
        context = TixianAct.this;
        // Cleared on every start, so only a value written after this point makes onRestart close
        // the screen.
        PreferenceUtil.putLcdUser(context, "TIXIANFINISH", "");
        this.httpClient = com.ab.http.AbHttpUtil.getInstance(this);
        this.httpClient.setTimeout(10000);

        // The card request goes out first, and its response arrives asynchronously after the
        // extras are read.
        loadRechargeInfo();
        readIntentExtras();
    }

    @OnClick(R.id.new_tixian_sendcode)
    void sendCode(View view) {
        String money = inputMoney.getText().toString().trim();
        // Blank and "." are rejected here because parseDouble would throw on them.
        if (money.equals("") || money.equals(".")) {
            ToastUtil.showToast("请输入提现金额!");
        } else if (Double.parseDouble(money) > Double.parseDouble(totalAmount)) {
            ToastUtil.showToast("提现的金额大于可用余额!");
        } else if (Double.parseDouble(money) < 50) {
            ToastUtil.showToast("提现的金额至少为50元!");
        } else if (Double.parseDouble(money) > 50000) {
            ToastUtil.showToast("单笔提现金额最多不能高于50000元!");
        } else {
            // The first countdown message is delivered after 1000 ms, and the button is disabled
            // before the code request is sent.
            Message msg = countdownHandler.obtainMessage();
            countdownHandler.sendMessageDelayed(msg, 1000);
            sendCode.setEnabled(false);
            sendVerificationCode();
        }

    }

    @OnClick(R.id.new_tixian_go)
    void tiXian(View view) {
        // Same checks as sendCode; the code field is not read here.
        String money = inputMoney.getText().toString().trim();
        if (money.equals("") || money.equals(".")) {
            ToastUtil.showToast("请输入提现金额!");
        } else if (Double.parseDouble(money) > Double.parseDouble(totalAmount)) {
            ToastUtil.showToast("提现的金额大于可用余额!");
        } else if (Double.parseDouble(money) < 50) {
            ToastUtil.showToast("提现的金额至少为50元!");
        } else if (Double.parseDouble(money) > 50000) {
            ToastUtil.showToast("单笔提现金额最多不能高于50000元!");
        } else {
            submitWithdraw(money);
        }
    }

    @OnClick(R.id.new_tixian_bank_info)
    void goUserInfo(View view) {
        // Sends the Intent's real name together with the bankCardNumber and bankTitle fields,
        // which are null until something assigns them.
        Intent intent = new Intent(context, AccountBankInfoAct.class);
        intent.putExtra("real_name", realName);
        intent.putExtra("bank_whole_num", bankCardNumber);
        intent.putExtra("bank_name", bankTitle);
        startActivity(intent);
    }

    @OnClick(R.id.id_tixian_title_back)
    void back(View view) {
        TixianAct.this.finish();
    }

    /**
     * 加载提现银行卡
     */
    private void loadRechargeInfo() {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        // Every request here identifies the user by the UserID stored in preferences.
        params.put("uid", PreferenceUtil.readLcdUser(this.mContext, "UserID"));
        this.httpClient.post("http://m.service.example/gamebank/Rechargeing", params, new BankInfoCallback(this));
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(this.mContext, "UserID"));
        this.httpClient.post("http://m.service.example/gamebank/txsendphone", params, new SendCodeCallback(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        try {
            prompt = intent.getStringExtra("prompt");
            totalAmount = intent.getStringExtra("total_amount");
            realName = intent.getStringExtra("real_name");
            // A null prompt does nothing; an empty one shows a card-bound toast; any other text
            // opens the bind dialog showing it.
            if (prompt != null) {
                if (prompt.equals("")) {
                    ToastUtil.showToast("恭喜您,绑卡成功!");
                } else {
                    showBindDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if reading the extras threw, so confirm is always disabled and the balance
        // always shown at start.
        queRen.setEnabled(false);
        userMoney.setText(NumberFormatUtil.formatMoney(totalAmount));
        yzm.addTextChangedListener(new ConfirmCodeWatcher(this));
    }

    /***
     * 提交提现请求
     *
     * @param money 提现金额
     */
    private void submitWithdraw(String money) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(this.mContext, "UserID"));
        params.put("amount", money);
        // The token sent with the withdrawal is the value of Validator.key.
        params.put("token", Validator.key);
        this.httpClient.post("https://m.service.example/gamesina/withdraw", params, new WithdrawCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(this);
        // The loading dialog is dismissed only when the activity is really finishing, not when it
        // is destroyed for other reasons.
        if (this.isFinishing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 显示绑卡提示窗口
     */
    private void showBindDialog() {
        // Inflated with no parent because the CustomDialog supplies the window; its two buttons
        // are relabeled confirm and cancel.
        View bangkaView = View.inflate(context, R.layout.dialog_regist_bangka, null);
        bangkaDialog = new CustomDialog(context, bangkaView, R.style.mystyle);
        TextView promptText = (TextView) bangkaView.findViewById(R.id.dialog_bangka_prompt);
        promptText.setText(prompt);
        TextView confirmText = (TextView) bangkaView.findViewById(R.id.dialog_bangka_chongzhi);
        confirmText.setText("确定");
        TextView cancelText = (TextView) bangkaView.findViewById(R.id.dialog_bangka_touzi);
        cancelText.setText("取消");
        cancelText.setOnClickListener(new TixianDialogCancelListener(this));
        confirmText.setOnClickListener(new TixianDialogConfirmListener(this));
        bangkaView.findViewById(R.id.new_bangka_gocenter).setOnClickListener(new TixianDialogCloseListener(this));
        // Showing a dialog on a finishing activity would attach a window to a closing screen, so
        // it is skipped then.
        if (!TixianAct.this.isFinishing()) {
            bangkaDialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A non-empty flag here was written after onCreate cleared it; it is cleared again,
        // ISFIRST is set to "1", and the screen closes.
        if (!PreferenceUtil.getLcdUser(context, "TIXIANFINISH").equals("")) {
            PreferenceUtil.putLcdUser(this.mContext, "TIXIANFINISH", "");
            PreferenceUtil.saveLcdUser(this.mContext, "ISFIRST", "1");
            finish();
        }
    }
}
