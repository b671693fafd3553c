/*
 * Shows a lending project's details in four sliding tabs and handles the invest action. onCreate
 * reads the rate, duration and secondary-market flag from the launching intent, and the project id
 * and member status from stored preferences. initViews then adjusts the title, calculator and
 * button for non-members and transfer items. Tapping invest does one of four things: it sends a
 * logged-out user to login or a transfer buyer to TransactionBuy; otherwise a stored password
 * opens a password dialog and no stored password closes the screen. submitPassword posts an
 * entered password with the project id for checking. Non-members get no action.
 */
package com.bravario.activity.property;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingTabView;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.fragment.ContractFragment;
import com.bravario.activity.fragment.InvestRecordFragment;
import com.bravario.activity.fragment.ProjectDetailFragment;
import com.bravario.activity.fragment.RepaymentScheduleFragment;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays debt borrowing details.
 */
public class ProjectInfoAct extends com.ab.activity.AbActivity implements View.OnClickListener {

	private Context context;
	private AbSlidingTabView tabView;
	private String interestRate, duration;
	private String projectId;
	private String memberStatus;
	private boolean isTransaction;
	private com.ab.http.AbHttpUtil httpClient = null;
	String password;
	private RelativeLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_info);
		// Add this activity to the Activity collection so it can be closed easily later
		MyApplication.getInstance().addActivity(this);
		context = this;
		// Get data transferred from the parent Activity
		Intent intent = getIntent();
		interestRate = intent.getStringExtra("borrow_interest_rate");
		duration = intent.getStringExtra("borrow_duration");
		isTransaction = intent.getBooleanExtra("Transaction", false); // true: this is a secondary-market transaction item
		// The project id comes from stored preferences, not the intent. submitPassword therefore
		// sends whatever was last stored under "id".
		projectId = PreferenceUtil.getLcdUser(this, "id");
		memberStatus = PreferenceUtil.readLcdUser(mContext, "STUAS"); // user status: "2" = member

		initViews();
	}

	private void initViews() {
		View turnBuyView = (View)findViewById(R.id.view_lines);
		ImageView backButton = (ImageView)findViewById(R.id.id_projectinfo_title_rlyt_back);
		backButton.setOnClickListener(new ProjectInfoBackListener(this));
		ImageView caculator = (ImageView)findViewById(R.id.caculator_icon2);
		//如果是转让购买进入，把计算器按钮隐藏
		if(isTransaction){
			caculator.setVisibility(View.GONE);
			turnBuyView.setVisibility(View.GONE);
		}

		// Title bar
		titleLayout = (RelativeLayout) findViewById(R.id.id_property_title_rlyt);
		//如果是非会员，标题栏置灰
		if(!memberStatus.equals("2")){
			// memberStatus must be non-null here, since equals is called on it. Any value other
			// than "2" greys both the bar and the calculator.
			titleLayout.setBackgroundColor(Color.GRAY);
			caculator.setBackgroundColor(Color.GRAY);
		}
		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

		TextView investButton = (TextView)findViewById(R.id.id_projectinfo_tz_tv);
		//如果是转让项目，投资按钮显示为立即认购，否则不变
		if(isTransaction){
			investButton.setText("立即认购");
		}else{
			investButton.setText("立即投资");
		}
		investButton.setOnClickListener(this);
		caculator.setOnClickListener(this);

		ProjectDetailFragment projectDetailFragment = new ProjectDetailFragment();
		ContractFragment contractFragment = new ContractFragment();
		InvestRecordFragment investFragment = new InvestRecordFragment();
		RepaymentScheduleFragment repaymentFragment = new RepaymentScheduleFragment();

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(projectDetailFragment);
		fragments.add(contractFragment);
		fragments.add(investFragment);
		fragments.add(repaymentFragment);

		// Tab names and fragments are paired by position, so both lists must keep the same order
		// and length.
		List<String> tabNames = new ArrayList<String>();
		tabNames.add("项目详情");
		tabNames.add("风险控制");
		tabNames.add("投资列表");
		tabNames.add("还款计划");
		tabView.setTabTextColor(0xFFA6A6A6); // unselected tab text color
		tabView.setTabSelectColor(0xFF16AAE1); // selected tab text color
		tabView.setTabTextSize(30);
		tabView.setTabBackgroundResource(R.drawable.tab_bg); // tab background drawable
		tabView.setTabLayoutBackgroundResource(R.drawable.slide_top); // background drawable for the tab strip or divider
		tabView.a(tabNames, fragments);
		tabView.a(15, 15, 15, 15); // left, top, right, bottom padding
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.id_projectinfo_title_rlyt_back:
				finish();
				break;

			case R.id.id_projectinfo_tz_tv:
				//如果是非会员，不做跳转
				if(memberStatus.equals("2")){
					// An empty stored PASSWORD value means no password step. Any non-empty value
					// changes the login extra and, once logged in, opens the dialog.
					String isLock = PreferenceUtil.readLcdUser(mContext, "PASSWORD");

					// Go to the login screen if not logged in yet
					if(PreferenceUtil.readLcdUser(this, "UserID").equals("")){
						Intent i = new Intent(getApplicationContext(), LoginAct.class);
						// witchState is chosen as "15" for a transfer item with no stored
						// password, "5" for a normal item with none, and "" when a password is
						// stored. For example, a logged-out user on a transfer item without
						// PASSWORD gets "15".
						if(isLock.equals("")){
							if(isTransaction){
								i.putExtra("witchState", "15");
							}else{
								i.putExtra("witchState", "5");
							}
						}else{
							i.putExtra("witchState", "");
						}
						startActivity(i);
						break;
					}else{
						//如果是转让啊项目需要跳转新的页面，否则不变
						if(isTransaction) {
							Intent intent = new Intent(getApplicationContext(), TransactionBuy.class);
							startActivity(intent);
						}else if(!isLock.equals("")){
							showPasswordDialog(); // 弹出约标密码框
						}else{
							finish(); // 回到详情页投资
						}
					}
				}
				break;
			case R.id.caculator_icon2:
				// Forwards the same rate and duration extras under the keys CaculatorAct reads.
				Intent i = new Intent(getApplicationContext(), CaculatorAct.class);
				i.putExtra("borrow_interest_rate", interestRate);
				i.putExtra("borrow_duration", duration);
				startActivity(i);
				break;
		}
	}

	/**
	 * Pops up the keyboard automatically after 300ms.
	 */
	private void showKeyboard(EditText v) {
		// The task is posted on the field itself, so it runs on the UI thread after the delay,
		// once the dialog has had time to show.
		v.postDelayed(new ShowKeyboardTask(this, v), 300);
	}

	/**
	 * Pops up the project password dialog.
	 */
	private void showPasswordDialog() {
		// Cleared each time the dialog opens so no earlier entry carries over.
		password = null;
		View view = View.inflate(this.context, R.layout.yuebiao, null);
		final CustomDialog dialog = new CustomDialog(this.context, view, R.style.mystyle);
		// Title
		final TextView title = (TextView)view.findViewById(R.id.yuebiao_title);
		final EditText editText = (EditText)view.findViewById(R.id.yuebiao_edittext);
		// Masks the typed project password.
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		showKeyboard(editText);

		// Listen for input
		editText.addTextChangedListener(new ProjectInfoTextWatcher(this));

		Button negativeButton = (Button)view.findViewById(R.id.yuebiao_cancel_btn);
		Button positiveButton = (Button)view.findViewById(R.id.yuebiao_confirm_btn);

		title.setText("约标");

		// Both buttons get this activity and the same dialog instance.
		negativeButton.setOnClickListener(new DismissDialogListener(this, dialog));
		positiveButton.setOnClickListener(new ConfirmPasswordListener(this, dialog));
		dialog.show();
	}

	/**
	 * Submits the project password entered by the user for verification.
	 */
	protected void submitPassword(CustomDialog dialog, String pass){
		// Create an HttpClient instance
		this.httpClient = com.ab.http.AbHttpUtil.getInstance(ProjectInfoAct.this);
		this.httpClient.setTimeout(10000);
		// Set form parameters
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", projectId);
		params.put("password", pass);
		// Submit the form
		this.httpClient.get(
				"https://m.lending.example/gamemember/passborrow",
				params,
				new ProjectInfoLockResponseHandler(this, dialog));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the stored "hint" preference to the default "please enter password" prompt when
		// the screen is destroyed.
		PreferenceUtil.putLcdUser(mContext, "hint", "请输入密码");
		MyApplication.getInstance().finishActivity(this);
	}
}
