/*
 * Shows one loan listing from values stored in preferences and intent extras, and takes a
 * logged-in user through an investment. onCreate reads the stored borrow fields, initViews binds
 * the views and the amount-field listeners, and fillBorrowInfo copies those values onto the
 * screen; onStart then shows either a login prompt or the account balance from the server. The
 * invest button runs checkRealName, while checkBankCard, checkPayPassword, showConfirmDialog,
 * submitInvest and saveRedPacketInvest are not called inside this class and are reachable from the
 * handler and listener objects that receive this activity. A red-packet choice returns through
 * onActivityResult with request code 1, and its id stays in the "tjhbid" preference until
 * onDestroy blanks it.
 */
package com.bravario.activity.newproperty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a_2;
import com.b.a.c.b.c_2;
import com.b.a.c.d;
import com.ab.http.AbRequestParams;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.property.ProjectInfoAct;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.bravario.wedget.WebActivity;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class NewDiyadaiDetail extends com.ab.activity.AbActivity implements
        View.OnClickListener {

    /**
     * Shows either the login prompt from onStart or total_amount from parseTotalAmount, rounded to
     * two places.
     */
    private TextView balanceView;
    /**
     * Read in onCreate and read again in onStart before loadAccountInfo sends it, so a login made
     * on another screen is picked up when this page returns.
     */
    private String currentUserId = null;
    /**
     * Reassigned from AbHttpUtil.getInstance with a 10-second timeout before every request.
     */
    private com.ab.http.AbHttpUtil httpClient = null;
    CustomDialog loadingDialog;
    // 返回图标
    private ImageView backImage;
    // 标题
    private TextView titleView;
    //年化收益
    private TextView annualYieldView;
    // 可投金额
    private TextView availableView;
    private TextView paymentTimeView;

    private TextView repaymentTypeView;
    private RelativeLayout projectInfoLayout;
    private Button repayButton;
    private RelativeLayout agreementLayout;
    private RelativeLayout passwordLayout;
    EditText yuebaoEdit;

    EditText investAmountEdit;
    Context context;
    /** the same Context as context, read by the callbacks */
    Context activity = this;
    String interestRate;
    /**
     * availableAmount comes from the "SHENG" preference; its length in characters, not its value,
     * caps the amount field in initViews.
     */
    String availableAmount, totalAmount, cardNumber,duration;
    /**
     * Set only in showConfirmDialog's red-packet branch: the typed amount minus the packet,
     * rounded half-up to two places.
     */
    BigDecimal payAmount;
    String redPacketSmall,selectedRedPacket;
    String payPassword;
    /**
     * initViews calls equals on this, so it must hold a value before initViews runs.
     */
    private String savedPassword;
    private String repaymentType;
    private String hasBorrow;
    private String paymentTime;
    private String borrowMoney;
    private String borrowName;
    private String redPacketMoney;
    boolean isConfirmed ,useRedPacket;

    TextView redPacketView, profitView;
    /**
     * Written both by parseRedPacketInfo (server "small") and by onActivityResult (the "SMALL"
     * extra); whichever runs last wins.
     */
    String redPacketMinAmount;
    /** card id (cid) of the bank card, from the bank-card check */
    String cardId;
    /**
     * Also stored under the "tjhbid" preference, which saveRedPacketInvest sends and onDestroy
     * clears.
     */
    private String redPacketId;
    CustomDialog confirmDialog;
    String bankName, investStatus;
    boolean hasBankCard = false;
    String userId,diyaId;
    String idCard = null, realName = null;
    private int retryCount = 0;
    private RelativeLayout redPacketLayout;
    double availableMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dyd_tzxq);
        MyApplication.getInstance().addActivity(this);
        context = NewDiyadaiDetail.this;
        // These reads must come before initViews, which uses savedPassword and availableAmount.
        interestRate=PreferenceUtil.readLcdUser(context, "RATE");
        savedPassword=PreferenceUtil.readLcdUser(context, "PASSWORD");
        borrowName=PreferenceUtil.readLcdUser(context, "borrow_name");
        hasBorrow=PreferenceUtil.readLcdUser(context, "has_borrow");
        borrowMoney=PreferenceUtil.readLcdUser(context, "borrow_money");
        // currentUserId and userId both read the "UserID" key, one through the application context
        // and one through this activity.
        currentUserId=PreferenceUtil.readLcdUser(getApplication(), "UserID");
        availableAmount=PreferenceUtil.readLcdUser(context, "SHENG");

        duration=PreferenceUtil.readLcdUser(context, "DURATION");
        userId=PreferenceUtil.readLcdUser(context, "UserID");
        diyaId=PreferenceUtil.readLcdUser(context, "DIYAID");

        // Created before initViews so the dialog exists before any listener or request can show
        // it.
        loadingDialog = DialogUtil.createLoadingDialog(this);
        // 初始化控件
        initViews();
        // Depends on initViews having bound the views and read paymentTime and repaymentType from
        // the intent.
        fillBorrowInfo();
    }


    private void initViews() {
        Intent intent = getIntent();
        // The two intent extras are read here rather than in onCreate; fillBorrowInfo shows them
        // afterwards.
        paymentTime = intent.getStringExtra("payment_time");
        repaymentType =intent.getStringExtra("repayment_type");
        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.id_more_title_rlyt_tv);
        annualYieldView = (TextView) findViewById(R.id.tv_nhsy);
        availableView = (TextView) findViewById(R.id.tv_ktje);
        balanceView = (TextView) findViewById(R.id.tv_zhye);

        paymentTimeView=(TextView) findViewById(R.id.tv_sksj);
        repaymentTypeView =(TextView) findViewById(R.id.tv_hkfs);
        projectInfoLayout = (RelativeLayout) findViewById(R.id.rl_xmxx);
        projectInfoLayout.setOnClickListener(this);
        repayButton = (Button) findViewById(R.id.bt_ljzq);
        repayButton.setOnClickListener(this);
        agreementLayout = (RelativeLayout) findViewById(R.id.rl_tzxy);
        agreementLayout.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_ybmm);
        // The password row is made visible only when a password is stored; otherwise it keeps its
        // layout visibility.
        if (!savedPassword.equals("")) {

            passwordLayout.setVisibility(View.VISIBLE);

        }
       yuebaoEdit = (EditText) findViewById(R.id.et_yb);
        redPacketLayout = (RelativeLayout) findViewById(R.id.rl_syhb);

        redPacketLayout.setOnClickListener(this);
        investAmountEdit = (EditText) findViewById(R.id.et_tz);
//		投资金额长度
        investAmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(availableAmount.length())});
        // Each listener gets this activity so it can reach its fields.
        investAmountEdit.setOnClickListener(new LoginRequiredClickListener(this));
        investAmountEdit.setOnFocusChangeListener(new LoginRequiredFocusListener2(this));
        investAmountEdit.addTextChangedListener(new AmountTextWatcher(this));
        investAmountEdit.setOnEditorActionListener(new EditorActionListener(this));

        profitView = (TextView) findViewById(R.id.tv_sy);
        redPacketView = (TextView) findViewById(R.id.tv_hb);

    }

    protected void submitRedPacket() {
        // Sends the listing id, the user id and the trimmed typed amount to the red-packet
        // endpoint; CertificateCallback gets the reply.
        String moneyText = investAmountEdit.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id",diyaId);
        params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
        params.put("money", moneyText);
        HttpRequestUtil util = new HttpRequestUtil(mContext, "http://m.lending.example/Gametou/hongbaozd", params);
        util.setCallback(new CertificateCallback(this));
        util.send();
    }

    protected void parseRedPacketInfo(JSONObject result) {
        try {
            // org.json's getJSONObject throws when "data" is absent, and keys are read in order,
            // so a missing later key leaves earlier assignments in place and the red-packet text
            // unchanged.
            JSONObject hbObj = result.getJSONObject("data");
            if (hbObj != null) {
                String money = hbObj.getString("money");
                LogUtil.log("012", hbObj + "");
                redPacketMinAmount = hbObj.getString("small");
                redPacketId = hbObj.getString("id");
                // Saved so saveRedPacketInvest can send the id later from preferences.
                PreferenceUtil.saveLcdUser(getApplication(), "tjhbid", redPacketId);
                redPacketView.setText(money);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置界面显示的借款信息（名称、年化收益、可投金额等等）
     */
    private void fillBorrowInfo() {
        titleView.setText(borrowName);
        annualYieldView.setText(interestRate);
        availableView.setText(availableAmount);
        paymentTimeView.setText(paymentTime);
        repaymentTypeView.setText(repaymentType);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the page, so the balance refreshes after the user logs in
        // elsewhere.
        if (PreferenceUtil.readLcdUser(getApplication(), "UserID").equals("")) {
            balanceView.setText("登录后显示");
            // Larger text for the prompt; setTextSize(float) uses scaled pixels.
            balanceView.setTextSize(17);
        } else {
            currentUserId = PreferenceUtil.readLcdUser(getApplication(), "UserID");
            // 获取账户资产匹配项
            loadAccountInfo();
        }

    }

    private void loadAccountInfo() {

        // Sends currentUserId under "id" to the member index endpoint; DetailStringCallback, built
        // on this activity, receives the reply.
        a_2 client = new a_2();
        d params = new d();
        params.a("id", currentUserId);

        client.a(c_2.a_2.POST,
                "https://m.lending.example/gamemember/indexnew", params,
                new DetailStringCallback(NewDiyadaiDetail.this));

    }

    protected void parseTotalAmount(String responseString) {
        try {
            // Expects a body shaped as {"data":{"total_amount":...}}; any parse error is caught
            // and the old balance text stays.
            JSONObject job = new JSONObject(responseString);
            JSONObject jobData = job.getJSONObject("data");
            LogUtil.log("arr22", "" + jobData);
            totalAmount = jobData.getString("total_amount");
            // Rounds half-up to two places: "1234.565" shows as 1234.57 and "12" as 12.00.
            BigDecimal bg = new BigDecimal(totalAmount).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
           balanceView.setText(bg + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_xmxx:
                Intent projectInfoIntent = new Intent(this, ProjectInfoAct.class);
                // Rate and duration go to ProjectInfoAct as extras.
                projectInfoIntent.putExtra("borrow_interest_rate", interestRate);
                projectInfoIntent.putExtra("borrow_duration", duration);
                startActivity(projectInfoIntent);
                break;
            case R.id.rl_syhb:
                // An empty stored user id means not logged in: a toast, then LoginAct with the
                // "witchState" extra.
                if(PreferenceUtil.readLcdUser(this, "UserID").equals("")){
                    ToastUtil.showToast("请您先登录");
                    Intent loginIntent = new Intent(this, LoginAct.class);
                    loginIntent.putExtra("witchState", "witchState");
                    startActivity(loginIntent);
                }else {
                    Intent intent = new Intent(context, MyRedAct2.class);
                    // The "HONGBAO" flag is set before MyRedAct2 opens; its result returns with
                    // request code 1.
                    PreferenceUtil.saveLcdUser(context, "HONGBAO", "1");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_tzxy:
                Intent agreementIntent = new Intent(context,WebActivity.class);
                agreementIntent.putExtra("xieyiurl", "http://m.lending.example/home/invest/hetong");
                agreementIntent.putExtra("title", "借款协议");
                startActivity(agreementIntent);

                break;
            case R.id.bt_ljzq:
                // Reread on each tap so a password saved since onCreate is used.
                payPassword = PreferenceUtil
                        .readLcdUser(mContext, "PASSWORD");
                if(PreferenceUtil.readLcdUser(this, "UserID").equals("")){
                    ToastUtil.showToast("请您先登录");
                    Intent loginIntent = new Intent(this, LoginAct.class);
                    loginIntent.putExtra("witchState", "witchState");
                    startActivity(loginIntent);
                }else {
                    // The server real-name check is the first step of an investment.
                    checkRealName();
                }

                break;
            default:
                break;
        }
    }

    protected void checkPayPassword(String pwd) {
        httpClient = com.ab.http.AbHttpUtil.getInstance(NewDiyadaiDetail.this);
        // Sends the listing id and the given password as query parameters; PasswordCheckHandler
        // receives the reply.
        httpClient.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("id",diyaId);
        params.put("password", pwd);

        httpClient.get("https://m.lending.example/gamemember/passborrow",
                params, new PasswordCheckHandler(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the packet money is shown and "SMALL" fills the three packet fields and the
        // amount box, so SMALL "1000" puts 1000 in the amount field.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            redPacketMoney = data.getStringExtra("MONEY");
            redPacketSmall=data.getStringExtra("SMALL");
            selectedRedPacket=redPacketSmall;
            redPacketMinAmount=redPacketSmall;
            redPacketView.setText(redPacketMoney);
            investAmountEdit.setText(redPacketSmall);
        }
        // Result code 2 only clears the packet text; the amount and stored packet fields keep
        // their values.
        if (requestCode == 1 && resultCode == 2) {

            redPacketView.setText("");
        }

    }


    final void submitInvest(DialogInterface dialog, String payPwdText,
                            String moneyText, String borrowId) {
        // Skips showing the dialog on a window that is being torn down.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        httpClient = com.ab.http.AbHttpUtil.getInstance(NewDiyadaiDetail.this);
        httpClient.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(getApplication(), "UserID"));
        params.put("money", moneyText);
        params.put("borrow_id", borrowId);
        // The request carries the user id, amount, borrow id and Validator.key; the dialog goes to
        // InvestResponseHandler with this activity.
        params.put("token", Validator.key);
        httpClient.get("https://m.lending.example/gamemember/memberinvest",
                params, new InvestResponseHandler(this, dialog));
    }

    private void checkRealName() {
        httpClient = com.ab.http.AbHttpUtil.getInstance(NewDiyadaiDetail.this);
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
        // Posts the user id; RealNameCheckHandler receives the reply.
        httpClient.post("http://m.lending.example/gamemember/shiming", params, new RealNameCheckHandler(this));
    }

    final void checkBankCard() {
        httpClient = com.ab.http.AbHttpUtil.getInstance(NewDiyadaiDetail.this);
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
        // Posts the user id; BankCardCheckHandler receives the reply.
        httpClient.post("http://m.lending.example/gamemember/bank", params, new BankCardCheckHandler(this));
    }

    void showConfirmDialog(final String message, final boolean hasRedPacket) {

        // Read once; new BigDecimal(String) throws on empty or non-numeric text, so the amount
        // field must hold a number before this is called.
        final String moneyText = investAmountEdit.getText().toString().trim();

        View confirmDialogView = View.inflate(
                context,
                R.layout.touzi_dialog2,
                null);
        confirmDialog = new CustomDialog(
                context,
                confirmDialogView,
                R.style.mystyle);

        ImageView cancelImage = (ImageView) confirmDialogView.findViewById(R.id.iv_zfqr_cancel);
        TextView titleView = (TextView) confirmDialogView.findViewById(R.id.touzi_title);
        TextView amountView = (TextView) confirmDialogView.findViewById(R.id.touzi_message);
        // These locals hide the fields of the same name; this.redPacketView below is the page's
        // red-packet text.
        TextView redPacketView = (TextView) confirmDialogView.findViewById(R.id.touzi_message3);
        TextView profitView = (TextView) confirmDialogView.findViewById(R.id.touzi_message4);

        Button finishButton = (Button) confirmDialogView.findViewById(R.id.bt_zfqr);

        titleView.setText(borrowName);
        BigDecimal investAmount = new BigDecimal(moneyText).setScale(2, BigDecimal.ROUND_HALF_UP);
        amountView.setText("￥" + investAmount + "元");
        if (hasRedPacket) {
            String redPacket = this.redPacketView.getText().toString().trim();
            // With amount "1000" and packet "50", payMoney is 950.0; "TOU" stores "950.0" and the
            // dialog shows 950.00.
            double payMoney= Double.parseDouble(moneyText)-Double.parseDouble(redPacket);

            PreferenceUtil.putLcdUser(mContext,"TOU",""+payMoney);
            BigDecimal redPacketAmount = new BigDecimal(redPacket).setScale(2, BigDecimal.ROUND_HALF_UP);
            redPacketView.setText(redPacketAmount + "");

            payAmount = new BigDecimal(payMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
            profitView.setText(String.valueOf(payAmount));
        } else {
            // Without a packet "TOU" gets the raw text, such as "1000", while the dialog shows
            // 0.00 off and 1000.00 to pay.
            PreferenceUtil.putLcdUser(mContext,"TOU",""+moneyText);
            redPacketView.setText("0.00");
            BigDecimal fullAmount = new BigDecimal(moneyText).setScale(2, BigDecimal.ROUND_HALF_UP);
            profitView.setText(fullAmount + "");

        }

        cancelImage.setOnClickListener(new DismissClickListener(this));
        // The submit listener gets hasRedPacket to choose the request path.
        finishButton.setOnClickListener(new SubmitClickListener(this, hasRedPacket));

        confirmDialog.show();
    }

    protected void saveRedPacketInvest(String moneyText) {

        httpClient = com.ab.http.AbHttpUtil.getInstance(NewDiyadaiDetail.this);
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new AbRequestParams();
        params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
        // The packet id comes from the "tjhbid" preference, not the field; moneyText is only
        // handed to SubmitResponseHandler.
        params.put("id", PreferenceUtil.readLcdUser(mContext, "tjhbid"));
        LogUtil.log("tjhbid", redPacketId);
        params.put("token", Validator.key);

        httpClient.get("http://m.lending.example/gameinvest/hongsave", params,
                new SubmitResponseHandler(this, moneyText));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanked on every destroy, so a later saveRedPacketInvest does not send this page's
        // packet id.
        PreferenceUtil.saveLcdUser(getApplication(), "tjhbid", "");
}}
