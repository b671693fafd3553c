/*
 * Registers an account from a phone number, an SMS code, a password and an optional inviter, then
 * logs in with the same details and opens the next screen. The code button checks the number,
 * queues the first countdownHandler tick one second later, disables itself and asks the server for
 * a code. The register button checks each field locally in a fixed order before posting; it
 * compares the typed code with serverCode and the phone with registeredPhone, neither of which
 * this class assigns, so registration cannot pass until they are set from outside. login and
 * onLoginSuccess are also not called here, and the three flags read by onLoginSuccess decide where
 * the user goes.
 */
package com.bravario.activity.newproperty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.EditTextHelper;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.bravario.wedget.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class NewRegisterAct extends com.ab.activity.AbActivity implements View.OnClickListener {

    // 手机号
    private EditText phoneEdit;
    //验证码
    private EditText verityEdit;
    //登录密码
    EditText passwordEdit;
    //xieyi
    private TextView agreementLink;
    // 获取验证
    TextView verifyButton, phoneErrorView;
    /**
     * phone （用户输入的手机号码）
     * verityCode （用户输入的验证码）
     */
    private String inviteCode, verityCode;
    /**
     * registeredPhone starts empty, and phone is never empty when compared, so the check fails
     * until registeredPhone is assigned.
     */
    String phone, password, serverCode,registerToken;
    //清除手机号
    private ImageView  phoneClearIcon;
    private ImageView inviteClearIcon;
    // 显示密码
    ImageView passwordToggle;
    Context context;
    // 注册成功弹出的框
   CustomDialog successDialog, loadingDialog;
    // 验证码倒计时
    Handler countdownHandler = new RegisterCountdownHandler(this);
    // 网络请求客户端
    private com.ab.http.AbHttpUtil httpClient = null;
    private String pendingResult = null;
    //实例参数
    com.ab.http.AbRequestParams requestParams = null;
    // 下一个要跳转的页面
    private Intent nextIntent = null;
    //验证码时间计时
    int countdownSeconds = 60;
    private boolean agreementChecked =true;
    private EditText inviteEdit = null;
    String registeredPhone="";
    /**
     * passwordHidden starts true, matching the password input type set in initViews; the other
     * flags default to false and are not set in this class.
     */
    boolean passwordHidden = true,isFirstLaunch,openMainAfterLogin,needRealName;
    //注册成功页面上的内容
    TextView redPacketText1, redPacketText2, redPacketText3, redMoneyView, redPacketText5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist_new);
        MyApplication.getInstance().addActivity(this);
        context = this;
        // context is set before initDialogs, which inflates with it.
        ButterKnife.bind(this);
        // 初始化弹出的注册成功dialog
        initDialogs();
        loadingDialog = DialogUtil.createLoadingDialog(this);
        // Reports the app start to the Umeng push agent.
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // 初始化控件
        initViews();
    }
    /**
     * 初始化控件及监听
     */
    private void initViews() {

        findViewById(R.id.id_register_title_back).setOnClickListener(this);
        phoneErrorView = (TextView) findViewById(R.id.regist_isphone);
        ((TextView) findViewById(R.id.id_register_register_tv)).setOnClickListener(this);

        phoneEdit = ((EditText) findViewById(R.id.id_register_phonenum_et));

        verityEdit = (EditText) findViewById(R.id.id_register_verity_et);

        passwordEdit = (EditText) findViewById(R.id.id_register_password_et);
        inviteEdit=(EditText)findViewById(R.id.yaoqing_phone);
        verifyButton = (TextView) findViewById(R.id.id_register_verity_tv);
        agreementLink = (TextView) findViewById(R.id.xieyi);
        agreementLink.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        // 密码隐藏
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
       // 清除手机号
        phoneClearIcon = (ImageView) findViewById(R.id.id_register_sjCancel);
        inviteClearIcon=(ImageView) findViewById(R.id.id_register_tjCancel);
       // 显示
        passwordToggle = (ImageView) findViewById(R.id.id_regist_show);
        // 绑定清除按钮
        EditTextHelper.bindClearIcon(phoneEdit, phoneClearIcon);
        EditTextHelper.bindClearIcon(inviteEdit, inviteClearIcon);
       // 密码事件监听
        passwordToggle.setOnClickListener(new PasswordVisibilityListener(this));
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回更多页面
            case R.id.id_register_title_back:
                finish();
                break;
            // 获取验证码
            case R.id.id_register_verity_tv:
                httpClient = com.ab.http.AbHttpUtil.getInstance(NewRegisterAct.this);
                httpClient.setTimeout(10000);
                phone = phoneEdit.getText().toString().trim();
                verityCode = verityEdit.getText().toString().trim();
                // An empty number shows a toast; an invalid one shows the error text; either way
                // no code is requested.
                if(phone.equals("")){
                    Toast.makeText(getApplicationContext(),"请输入手机号码",Toast.LENGTH_SHORT).show();
                }
                else if(!Validator.isMobile(phone)){
                    phoneErrorView.setVisibility(View.VISIBLE);
                }else {
                    phoneErrorView.setVisibility(View.INVISIBLE);

                    // The first countdown tick is queued for one second later and the button stays
                    // disabled.
                    Message send = countdownHandler.obtainMessage();
                    countdownHandler.sendMessageDelayed(send, 1000);
                    verifyButton.setEnabled(false);


                    // 通过手机号码获取验证码
                    com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
                    params.put("user_name", phone);
                    // "verify" is sent as "1" together with the number.
                    params.put("verify", "1");
                    httpClient.post("http://m.lending.example/gameuser/verification", params,
                            new VerifyCodeCallback(
                                    NewRegisterAct.this));
                }

                break;
            // 注册
            case R.id.id_register_register_tv:
                httpClient = com.ab.http.AbHttpUtil.getInstance(NewRegisterAct.this);
                httpClient.setTimeout(10000);
                phone = phoneEdit.getText().toString().trim();
                verityCode = verityEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                inviteCode = inviteEdit.getText().toString().trim();

                // Checks run in order and stop at the first failure: a valid phone with code
                // "1234" against serverCode "1235" shows the code-mismatch toast and the password
                // is never checked.
                if(phone.equals("")){
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();

                }else if (!Validator.isMobile(phone)){
                    phoneErrorView.setVisibility(View.VISIBLE);
                }else {
                    phoneErrorView.setVisibility(View.INVISIBLE);
                    if (verityCode.equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if (!verityCode.equals(serverCode)){
                        ToastUtil.showToast("验证码有误");
                    }else if (password.equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (password.length() < 6) {
                        Toast.makeText(getApplicationContext(), "密码最少为六位", Toast.LENGTH_SHORT).show();
                    } else if (!agreementChecked) {
                        ToastUtil.showToast("请阅读网站服务协议");
                    }else if (!registeredPhone.equals(phone)) {
                        Toast.makeText(getApplicationContext(), "您的手机号码已修改",
                                Toast.LENGTH_LONG).show();
                    }else {
                        // 注册时需要提交的参数
                        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
                        params.put("user_name", phone);
                        params.put("user_pass", password);
                        params.put("yzm", verityCode);
                        // The inviter may be empty; it is sent as typed.
                        params.put("tjr",inviteCode);
                        // The source label comes from a string resource.
                        params.put("regist_from", getString(R.string.regist_from));
                        params.put("token", Validator.key);
                        // 注册的请求
                        httpClient.post("https://m.lending.example/gameuser/reg_donew",
                                params, new RegisterResponseHandler(NewRegisterAct.this));
                    }}

                break;
            // 跳转到网站服务协议
            case R.id.xieyi:
                Intent agreementIntent = new Intent(context,
                        WebActivity.class);
                agreementIntent.putExtra("xieyiurl", "http://m.lending.example/protocol/indexapp");
                agreementIntent.putExtra("title", "示例平台网站服务协议");
                startActivity(agreementIntent);
                break;
            default:
                break;
    }
    }


    //显示成功ui
    private void initDialogs() {
        // 注册成功对话框的布局
        View successDialogView = View.inflate(context, R.layout.dialog_regist_success, null);
        Button goTzButton = (Button) successDialogView.findViewById(R.id.dialog_regist_touzi);
        redPacketText1 = (TextView) successDialogView.findViewById(R.id.new_regist_hb_tv);
        redPacketText2 = (TextView) successDialogView.findViewById(R.id.new_regist_hb_tv2);
        redPacketText3 = (TextView) successDialogView.findViewById(R.id.new_regist_hb_tv3);
        redMoneyView = (TextView) successDialogView.findViewById(R.id.dialog_regist_redmoney);
        redPacketText5 = (TextView) successDialogView.findViewById(R.id.new_regist_hb_tv5);

        // 前往实名信息完善
        Button realNameButton = (Button) successDialogView.findViewById(R.id.dialog_regist_shiming);
        // 前往会员中心
        ImageView gocenter = (ImageView) successDialogView.findViewById(R.id.new_regist_gocenter);

        successDialog = new CustomDialog(context, successDialogView, R.style.mystyle);
        // Not cancelable, so the back key cannot close it and one of its buttons must be used.
        successDialog.setCancelable(false);

        // Each dialog button listener gets this activity.
        goTzButton.setOnClickListener(new ChangeFlagClick(this));
        gocenter.setOnClickListener(new MemberCenterClick(this));

        realNameButton.setOnClickListener(new RealNameClick(this));

    }

    // 使用注册的手机号和密码登录
     final void login() {

        httpClient = com.ab.http.AbHttpUtil.getInstance(NewRegisterAct.this);
        httpClient.setTimeout(10000);

        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        // Reads the edit fields again instead of using the phone and password fields.
        params.put("user_name", phoneEdit.getText().toString().trim());
        params.put("user_pass", passwordEdit.getText().toString().trim());
        params.put("token", Validator.key);
        httpClient.post("https://m.lending.example/gameuser/login_do", params,
                new LoginCallback(NewRegisterAct.this));
    }
    /**
     * 登录成功
     *
     */
    void onLoginSuccess(JSONObject userJsonObj, JSONObject scoreJsonObj) {
        try {
            // 缓存登录成功用户的信息
            PreferenceUtil.saveLcdUser(getApplication(), "UserName", phone);
            PreferenceUtil.saveLcdUser(getApplication(), "PassWord",
                    password);
            PreferenceUtil.saveLcdUser(getApplication(), "UserID",
                    userJsonObj.getString("uid"));
            // Signs the new uid into Umeng analytics.
            MobclickAgent.onProfileSignIn(userJsonObj.getString("uid"));
            PreferenceUtil.saveLcdUser(getApplication(), "UserIntegral",
                    scoreJsonObj.getString("integral"));

            // The branches are exclusive and checked in order: isFirstLaunch wins over
            // openMainAfterLogin, which wins over needRealName.
            if (isFirstLaunch) {
                PreferenceUtil.saveLcdUser(mContext, "ISFIRST",
                        "1");
                PreferenceUtil.putLcdUser(mContext, "change", "2");
                nextIntent = new Intent(context, MainAct.class);
                startActivity(nextIntent);

            }
            // 普通注册登录成功
            else if (openMainAfterLogin) {

                nextIntent = new Intent(context, MainAct.class);
                startActivity(nextIntent);
            }
            // 首次登录后需要实名
            else if (needRealName) {

                PreferenceUtil.putLcdUser(mContext, "ISFIRST", "1");
                nextIntent = new Intent(context, RealNameAuthenticateAct.class);
                // The real-name screen opens with "isNeedPay" false, and "RegistFinish" is written
                // after it starts.
                nextIntent.putExtra("isNeedPay", false);
                startActivity(nextIntent);
                PreferenceUtil.putLcdUser(mContext, "RegistFinish", "true");
            }

            // Runs with or without a matching flag; a missing "uid" or "integral" throws first, so
            // the screen stays open.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app's registry.
        MyApplication.getInstance().finishActivity(this);
       // The dialogs are dismissed only when the activity is finishing.
       if (isFinishing()){
           successDialog.dismiss();
           loadingDialog.dismiss();
       }




    }


}
