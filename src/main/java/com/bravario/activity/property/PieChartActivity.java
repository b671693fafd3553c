/*
 * Shows the user's assets as four money labels and a four-slice pie chart: available balance,
 * frozen funds, pending principal and pending interest. onCreate finds the chart views and posts a
 * summary request keyed by the stored user ID. PieChartResponseHandler receives this activity and
 * can reach its package-visible text fields, values array and bindViews. bindViews formats those
 * text fields and then draws the chart from values, so it must run only after they are filled.
 */
package com.bravario.activity.property;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.bravario.activity.R;
import com.bravario.activity.TransactionRecordAct;
import com.bravario.global.MyApplication;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * Displays the user's asset distribution with a pie chart.
 */
public class PieChartActivity extends com.ab.activity.AbActivity implements View.OnClickListener {
	FrameLayout chartFrame;
	LinearLayout chartLayout;
	TextView totalAssetsView;
	private com.ab.http.AbHttpUtil httpClient = null;

	PieChart chart;
	/**
	 * The four slice amounts, in mParties order. Entries never assigned stay at Java's default 0f.
	 */
	float[] values = new float[4];
	private float kSum;
	private float dSum;
	private float fSum;
	private float gSum;

	/**
	 * Slice labels, in the same order as values and the entries built in drawChart.
	 */
	protected String[] mParties = new String[] {
            "可用余额", "冻结资金", "待收本金", "待收利息"
    };

	private ArrayList<Integer> colors;
	float pendingPrincipal;
	String availableText, frozenText, pendingInterestText, totalAmountText, totalAssetsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this); //把当前类加入Activity集合，方便退出
		ButterKnife.bind(this);
		setContentView(R.layout.activity_piechart);

		chartFrame = (FrameLayout) findViewById(R.id.pei_frame);
		chartFrame.setVisibility(View.VISIBLE);
		chartLayout = (LinearLayout) findViewById(R.id.pie_char);
		chart = (PieChart) findViewById(R.id.chart1);
		totalAssetsView = (TextView)findViewById(R.id.pie_char_zongzichan);

		loadSummary();
	}

	/**
	 * Requests my-account summary data from the server.
	 */
	private void loadSummary() {
		// Create an HttpClient instance
		this.httpClient = com.ab.http.AbHttpUtil.getInstance(PieChartActivity.this);
		this.httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		// Submit the form
		httpClient.post(
				"https://m.lending.example/gamemember/summary",
				params,
				new PieChartResponseHandler(this));
	}

	/**
	 * Binds the result data.
	 */
	final void bindViews() {
		// Back button
		ImageView backButton = (ImageView)findViewById(R.id.zichan_icon);
		backButton.setOnClickListener(new PieChartBackListener(this));
		// Detailed transaction-record link
		TextView account_jiaoyi = (TextView)findViewById(R.id.account_jiaoyi);
		account_jiaoyi.setOnClickListener(this);

		// Balance node 1
		TextView accBlance1 = (TextView)findViewById(R.id.account_canusemoney);
		accBlance1.setText("\uffe5  " + NumberFormatUtil.formatMoney(availableText));

		// Balance node 2
		TextView accBlance2 = (TextView)findViewById(R.id.account_canusemoney2);
		accBlance2.setText("\uffe5  " + NumberFormatUtil.formatMoney(frozenText));

		// Balance node 3
		TextView accBlance3 = (TextView)findViewById(R.id.account_canusemoney3);
		// Pending principal is derived, not received: total minus pending interest. If
		// roundToDouble gives 1500.0 and 120.5, String.valueOf yields "1379.5" before formatting.
		String principalText = String.valueOf(NumberFormatUtil.roundToDouble(totalAmountText) - NumberFormatUtil.roundToDouble(pendingInterestText));
		accBlance3.setText("\uffe5  " + NumberFormatUtil.formatMoney(principalText));

		// Balance node 4
		TextView accBlance4 = (TextView)findViewById(R.id.account_canusemoney4);
		accBlance4.setText("\uffe5  " + NumberFormatUtil.formatMoney(pendingInterestText));

		TextView zongzichan = (TextView)findViewById(R.id.zongzichan);
		zongzichan.setText(NumberFormatUtil.formatMoney(totalAssetsText));

		// The chart is built only after the labels, so it also waits for the response data.
		setupChart();
	}

	/**
	 * Sets up the pie chart.
	 */
	private void setupChart() {
		chart.setHoleColor(Color.rgb(235, 235, 235)); //设置中间洞的颜色
		chart.setHoleRadius(45); //设置中间洞的半径
		chart.setDescription(""); //设置饼图右下方的描述
		chart.setTransparentCircleRadius(0); //设置透明圈半径
		chart.setDrawYValues(false); //是否显示Y值
		chart.setDrawCenterText(true);//中心文字显示与否
		chart.setDrawHoleEnabled(true);//是否显示中间的洞
		chart.setRotationAngle(-270); //设置饼图起始角度
		chart.setDrawXValues(false); //是否绘制显示X轴上的值
		chart.setRotationEnabled(false); //是否能旋转
		chart.setUsePercentValues(true); //数据百分比是否以%显示
		// drawChart's label loop runs count + 1 times, so 3 produces four labels, one per slice.
		drawChart(3,100);
		chart.a(1500, 1500);
		com.github.mikephil.charting.e.d l = chart.getLegend();
		l.a(com.github.mikephil.charting.e.d.b.NONE);
		l.a(7f);
		l.b(5f); //条目与条目之间的距离
	}

	/**
	 * Draws the pie chart from the given counts and ranges.
	 */
	private void drawChart(int count, float range) {
		ArrayList<com.github.mikephil.charting.a.l> ls = new ArrayList<com.github.mikephil.charting.a.l>();
		// When all four values are NaN, render an empty (gray) chart
		if(!String.valueOf(values[0]).equals("NaN") || !String.valueOf(values[1]).equals("NaN") || !String.valueOf(values[2]).equals("NaN") || !String.valueOf(values[3]).equals("NaN")) {
			for(int i=0;i<values.length;i++){
				LogUtil.log("per", values[i] + "");
			}
			// This branch runs when at least one value is not NaN. The values are copied as they
			// are, so {NaN, 200, 0, 0} still takes this path.
			kSum = values[0];
			dSum = values[1];
			fSum = values[2];
			gSum = values[3];

			// One colour per slice in values order, with one further entry appended after the
			// four.
			colors = new ArrayList<Integer>();
			colors.add(Color.parseColor("#FF5605"));
			colors.add(Color.parseColor("#FF960C"));
			colors.add(Color.parseColor("#6CBC29"));
			colors.add(Color.parseColor("#1EA4B2"));
			colors.add(com.github.mikephil.charting.e.a_2.a());
		}else{
			// Equal weights of 1 split the ring into four even quarters in one translucent gray,
			// so the chart still shows a full ring.
			kSum = 1;
			dSum = 1;
			fSum = 1;
			gSum = 1;

			colors = new ArrayList<Integer>();
			colors.add(Color.parseColor("#33666666"));
			colors.add(Color.parseColor("#33666666"));
			colors.add(Color.parseColor("#33666666"));
			colors.add(Color.parseColor("#33666666"));
			colors.add(com.github.mikephil.charting.e.a_2.a());
		}
		ls.add(new com.github.mikephil.charting.a.l(kSum,0));
		ls.add(new com.github.mikephil.charting.a.l(dSum, 1));
		ls.add(new com.github.mikephil.charting.a.l(fSum, 2));
		ls.add(new com.github.mikephil.charting.a.l(gSum, 3));
		ArrayList<String> xVals = new ArrayList<String>();
		// Labels cycle through mParties by index modulo its length. With count 3 the indexes run 0
		// to 3, giving one label per slice.
		for (int i = 0; i < count + 1; i++)
			xVals.add(mParties[i % mParties.length]);
		com.github.mikephil.charting.a.o pieDataSet = new com.github.mikephil.charting.a.o(ls, "");
		pieDataSet.a(3f);
		pieDataSet.a(colors);
		com.github.mikephil.charting.a.n pieData = new com.github.mikephil.charting.a.n(xVals, pieDataSet);
		chart.setData(pieData);
		chart.a((com.github.mikephil.charting.e.b[]) null);
		chart.getLegend().a(Color.BLACK);
		chart.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Opens the transaction record list. The back icon uses PieChartBackListener instead.
			case R.id.account_jiaoyi:
				Intent intent = new Intent(PieChartActivity.this, TransactionRecordAct.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}
}
