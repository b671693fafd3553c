/*
 * Bank card binding screen: the user picks a bank and an opening address from one bottom wheel
 * dialog and enters a card number and reserved phone. The user then requests a verification code
 * and submits it together with a ticket. The wheel dialog works in two modes chosen by
 * isSelectingBank, which decides what the province wheel lists, whether the city wheel shows and
 * what applySelection writes. Choices and typed values go into bank preferences: onPause and
 * applySelection write them and onRestart reads them back. Server calls go through AbHttpUtil with
 * callback classes, and a handler message is queued on each send-code request.
 */
package com.bravario.activity.newaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.address.RegionEntry;
import com.bravario.util.DialogUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class NewAddBankCardSecAct extends BaseActivity implements View.OnClickListener,OnWheelChangedListener {

	@Bind(R.id.new_bangka_username) TextView userName;
	/** 获取验证码ui*/
	@Bind(R.id.new_bangka_sendcode) TextView sendCode;
	/** 获取验证码值*/
	@Bind(R.id.new_bangka_yzm) EditText yzm;
	/** 预留号码ui*/
	@Bind(R.id.new_bangka_phonenumber) EditText phoneNumber;
	/** 银行ui*/
	@Bind(R.id.new_bangka_bank)TextView bank;
	/** 开户地址ui*/
	@Bind(R.id.new_bangka_address) TextView address;
	/** 银行卡号码ui*/
	@Bind(R.id.new_bangka_inputcardnumber) EditText cardNumber;
	
	/**
	 * Read from the launching intent's RealNameShow extra, defaulting to false.
	 */
	private boolean realNameShow;
    private CustomDialog wheelDialog;
    /** 加载对话框*/
    CustomDialog loadingDialog;
    /** 绑卡提示对话框 */ 
	CustomDialog promptDialog; 
	TextView promptText;
	private String realName;
	private WheelView provinceView;
	private WheelView citysView;
	LinearLayout cityLayout;
	Context context;
	/**
	 * Taken from the isNeedPay and isTiXian extras; this class only stores them.
	 */
	boolean needPay,isWithdraw;
	private String cachedBankCode=null;
	/**
	 * No method of this class assigns it; bangKa refuses to bind while it is null, and bindCard
	 * sends it trimmed.
	 */
	String ticket;
	private String cardNum=null;
	private String province=null;
	private String city=null;
	private String pendingValue=null;
	private AbHttpUtil httpClient=null;
	Intent intent=null;
	int countdownSeconds=60;
	String prompt="";
	/**
	 * Mode flag for the shared wheel dialog: true lists bankList titles in provinceView, false
	 * lists provinces and their cities.
	 */
	private boolean isSelectingBank=false;
	/**
	 * Its order matches the bank wheel, so an index taken from provinceView picks the entry in
	 * applySelection.
	 */
	List<RegionEntry> bankList=new ArrayList<RegionEntry>();
	/**
	 * Created with this activity; onDestroy removes its pending messages.
	 */
	Handler handler=new BankCardCountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_bankcard_new);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		context=this;
		loadingDialog = DialogUtil.createLoadingDialog(NewAddBankCardSecAct.this);
        // The extras are optional; missing booleans default to false and real_name to null.
        try{  
           	realName=getIntent().getStringExtra("real_name");  
            realNameShow=getIntent().getBooleanExtra("RealNameShow", false);
            needPay=getIntent().getBooleanExtra("isNeedPay", false); 
            isWithdraw=getIntent().getBooleanExtra("isTiXian", false);
        }catch(Exception e){  
            e.printStackTrace();  
        }
        if(realNameShow){
        	if(!isFinishing())
        	;
        }
		// The wheel and prompt dialogs are built here, before anything can show them; promptDialog
		// must exist before onDestroy dismisses it.
		initCityDialog();
		initPromptDialog();
		loadBankList();
		initViews();
	}
	
	private void initCityDialog() {
		View view=View.inflate(getApplicationContext(), R.layout.dialog_wheelview, null);
		TextView ok = (TextView) view.findViewById(R.id.new_city_ok);
		cityLayout = (LinearLayout) view.findViewById(R.id.new_bangka_city);
		provinceView=(WheelView) view.findViewById(R.id.id_province);
		citysView=(WheelView) view.findViewById(R.id.id_city);
		
		wheelDialog=new  CustomDialog(NewAddBankCardSecAct.this, view, R.style.mystyle);
		Window mWindow = wheelDialog.getWindow();
		// The dialog sits at the bottom and is stretched to the full screen width while keeping
		// its current height.
		mWindow.setGravity(Gravity.BOTTOM);
		mWindow.setWindowAnimations(R.style.mystyle3);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		wheelDialog.getWindow().setLayout(dm.widthPixels,wheelDialog.getWindow().getAttributes().height);
		// This activity is the OK button's listener, so onClick is reached only from that button.
		ok.setOnClickListener(this);
	}
	 
    @OnClick(R.id.new_bangka_sendcode) void sendCode(View view){ 
    	/**获取验证码的时候需要检查,银行,卡号,地址,预留手机号,都不能为空*/
    	if(bank.getText().toString().trim().equals("")){
    		ToastUtil.showToast("请选择银行");
    	}else if(cardNumber.getText().toString().trim().equals("")){
    		ToastUtil.showToast("请填写卡号");
    	}else if(address.getText().toString().trim().equals("")){
    		ToastUtil.showToast("请选择开户地址");
    	}else if(phoneNumber.getText().toString().trim().equals("")){
    		ToastUtil.showToast("预留手机号不能为空");
    	}else{
    		// Disabled before the request so further taps cannot fire another one; nothing in this
    		// method enables it again.
    		sendCode.setEnabled(false);    		
        	requestSendCode();
    	}
    }
 
	@OnClick(R.id.new_bangka_ok) void bangKa(View view){ 
		if(cardNumber.getText().toString().trim().equals("")){
    		ToastUtil.showToast("银行卡号不能为空");
    	}else if(yzm.getText().toString().trim().equals("")){
    		ToastUtil.showToast("验证码不能为空");
    	}else if(ticket==null){
			ToastUtil.showToast("验证码错误!");
		}else{
    		bindCard();
    	}
    }
     
	@OnClick(R.id.new_bangka_selectbank) void selectBank(View view){
    	//选择银行时候弹出dialog 选择的内容直接显示在ui上
		wheelDialog.show();
		// Bank mode shows the wheel container but hides the city wheel, leaving provinceView to
		// list banks.
		cityLayout.setVisibility(View.VISIBLE);
		citysView.setVisibility(View.GONE);
		isSelectingBank = true;
		refreshWheelAdapters();
		// setupWheels resets both wheels to item 0, so the dialog always opens on the first entry.
		setupWheels();
    } 

    @OnClick(R.id.new_bangka_selectaddress) void selectAddress(View view){
    	// The flag is set before refreshWheelAdapters, which reads it to choose the address data.
    	isSelectingBank = false;
    	wheelDialog.show();
		refreshWheelAdapters();
		setupWheels();
		cityLayout.setVisibility(View.VISIBLE);
		citysView.setVisibility(View.VISIBLE);
	}
     
	private void initViews(){
		//银行姓名
		if(realName!=null){
			userName.setText(realName);
		}
		//返回
		findViewById(R.id.new_bangka_back).setOnClickListener(new BankCardFinishClickListener(this));
	}
	 
	private void setupWheels() {
		provinceView.a(this);
		citysView.a(this);
		provinceView.setCurrentItem(0);
		citysView.setCurrentItem(0);
	}
	 
	private void refreshWheelAdapters() {
		if (isSelectingBank) {
			// Overwrites the inherited provinceNames with bank titles; selectProvince then reads
			// this array, so selectedProvince holds a bank title in bank mode.
			provinceNames = new String[bankList.size()];
			for (int i = 0; i < bankList.size(); i++) {
				provinceNames[i] = bankList.get(i).title;
			}
			provinceView.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
			provinceView.setVisibleItems(7);
		} else {
			// Parses the XML again each time the address dialog opens, which restores
			// provinceNames to province names after bank mode replaced them.
			loadProvinceData();
			provinceView.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
			provinceView.setVisibleItems(7);
			// selectProvince fills the city wheel for the current province before selectCity reads
			// from it.
			selectProvince();
			citysView.setVisibleItems(7);
			selectCity();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// In bank mode only the province wheel matters, because the city wheel is hidden.
		if (isSelectingBank) {
			if (wheel == provinceView) {
				selectProvince();
			}
		} else {
			if (wheel == provinceView) {
				selectProvince();
			} else if (wheel == citysView) {
				selectCity();
			}
		}
	}
	/*选择城市*/
	private void selectCity(){
		int cityIndex = citysView.getCurrentItem();
		// Looks the city up by its position in the selected province's array. With provinceView at
		// 2 and citysView at 0, selectedCity becomes provinceToCities.get(provinceNames[2])[0].
		selectedCity = provinceToCities.get(selectedProvince)[cityIndex];
		String[] distinct=cityToDistricts.get(selectedCity);
		if(distinct==null)
			distinct= new String[]{""};
	}
	/*选择省份*/
	private void selectProvince(){
		int pCurrent = provinceView.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		if (!isSelectingBank) {
			String[] cities = provinceToCities.get(selectedProvince);
			// A province with no cities gets one empty entry, so the city wheel is never given a
			// null array.
			if (cities == null) {
				cities = new String[] { "" };
			}
			citysView.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			// Resetting to item 0 keeps cityIndex within the new province's array, which may be
			// shorter than the previous one.
			citysView.setCurrentItem(0);
			selectCity();
		}
	}
	 
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.log("BANKNAME", PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "bankname"));
		// Restores the values saved by onPause and applySelection when the activity returns;
		// address joins province and city with no separator.
		bank.setText(PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "bankname"));
		cardNum=PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "cardnum");
		cardNumber.setText(cardNum);
		province=PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "province");
		city=PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "city");
		address.setText(province+city);
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
		// Drops pending handler messages so no queued message reaches a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		// The dialogs are only dismissed when the activity is finishing.
		if (isFinishing()) {
			loadingDialog.dismiss();
			promptDialog.dismiss();
		}
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		// Only the bank name and card number are saved here; province and city are saved when
		// picked.
		PreferenceUtil.putBankValue(NewAddBankCardSecAct.this,"bankname", bank.getText().toString().trim());
		PreferenceUtil.putBankValue(NewAddBankCardSecAct.this,"cardnum",cardNumber.getText().toString().trim());
	}
	 
	/**请求发送验证码*/
	private void requestSendCode() {
		Message message = handler.obtainMessage(1);
		// The first message is queued one second ahead, before the request is sent and regardless
		// of the server's answer.
		handler.sendMessageDelayed(message, 1000);
		httpClient=AbHttpUtil.getInstance(NewAddBankCardSecAct.this);
		httpClient.setTimeout(10000);
		AbRequestParams params=new AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(NewAddBankCardSecAct.this, "UserID"));	//uid
		// cityID and provinceID are read under keys separate from the province and city names that
		// applySelection stores.
		params.put("city", PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "cityID"));//城市
		params.put("province", PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "provinceID"));//省份
		params.put("account", cardNumber.getText().toString().trim());//卡号
		// The bank code saved by applySelection is sent under the parameter name bankname.
		params.put("bankname", PreferenceUtil.getBankValue(NewAddBankCardSecAct.this, "bankcode"));//银行代码
		params.put("user_phone", phoneNumber.getText().toString().trim());//手机号
		params.put("token", Validator.key);  
		httpClient.post("https://m.lendingapp.example/gamesina/binding_cardnew",params,new SendCodeCallback(NewAddBankCardSecAct.this)); 
	}
	  
	/**直接绑卡*/
	private void bindCard(){
		httpClient=AbHttpUtil.getInstance(NewAddBankCardSecAct.this);
		httpClient.setTimeout(10000);
		AbRequestParams params=new AbRequestParams();
		params.put("bank_num", cardNumber.getText().toString().trim());//卡号
		// bangKa has already checked that ticket is not null.
		params.put("ticket", ticket.trim());
		params.put("code", yzm.getText().toString().trim());	// 验证码 
		httpClient.post("https://m.lendingapp.example/gamesina/bing_do_ticketnew",params,new BindCardCallback(NewAddBankCardSecAct.this));   
	}
	 
	/**
	 * 绑定银行卡提示层
	 */
	private void initPromptDialog(){
		View view =View.inflate(context, R.layout.dialog_regist_bangka, null);
		promptDialog=new CustomDialog(NewAddBankCardSecAct.this, view, R.style.mystyle);  
		promptText=(TextView) view.findViewById(R.id.dialog_bangka_prompt); 
		// Dismissing the prompt by any route runs FinishOnDismissListener.
		promptDialog.setOnDismissListener(new FinishOnDismissListener(this)); 
		view.findViewById(R.id.dialog_bangka_touzi).setOnClickListener(new ToPropertyTabClickListener(this));  
		view.findViewById(R.id.dialog_bangka_chongzhi).setOnClickListener(new ToRechargeClickListener(this));
		view.findViewById(R.id.new_bangka_gocenter).setOnClickListener(new ToAccountTabClickListener(this));	
	}
	 
	/**
	 * 弹出层上面的确定按钮点击事件
	 */ 
	@Override
	public void onClick(View v) {
		// The selection is applied before the dismiss, while the wheels still hold the user's
		// choice.
		applySelection();
		wheelDialog.dismiss();
	}
	 
	/**
	 * 点击确定后，把选择的银行或省市显示在界面上
	 */
	private void applySelection() {
		if (isSelectingBank) {
			// The current wheel index picks the bank; its title is shown and saved, and its code
			// is saved for requestSendCode.
			bank.setText(bankList.get(provinceView.getCurrentItem()).title);
			bank.setTextColor(Color.parseColor("#333333"));
			//银行名称 
			PreferenceUtil.putBankValue(NewAddBankCardSecAct.this, "bankname",bankList.get(provinceView.getCurrentItem()).title);
			PreferenceUtil.putBankValue(NewAddBankCardSecAct.this, "bankcode",bankList.get(provinceView.getCurrentItem()).code);
		} else {
			// Address mode uses selectedProvince and selectedCity, which onChanged keeps up to
			// date as the wheels move.
			address.setText(selectedProvince + selectedCity);
			address.setTextColor(Color.parseColor("#333333")); 
			PreferenceUtil.putBankValue(NewAddBankCardSecAct.this, "province", selectedProvince);
			PreferenceUtil.putBankValue(NewAddBankCardSecAct.this, "city", selectedCity);
		}
	}
	 
	/**
	 * 获取银行列表
	 */
	private void loadBankList() {
		httpClient = AbHttpUtil.getInstance(NewAddBankCardSecAct.this);
		httpClient.setTimeout(10000);
		/** 不需要传递参数 */
		httpClient.post("http://m.lendingapp.example/gamemember/bank_card",new BankListCallback(NewAddBankCardSecAct.this));  
	} 
}
