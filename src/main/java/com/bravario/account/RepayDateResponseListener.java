/*
 * Handles the month load: onStart shows the loading dialog, and onSuccess stores the three totals
 * and fills the month amount fields. It also turns the sjca timestamps into dateList and marks
 * those days on the calendar. Every exit path dismisses the dialog.
 */
package com.bravario.account;

import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.ToastUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

class RepayDateResponseListener implements HttpRequestUtil.HttpCallback{
	final RepayDate repayDate;
	
	RepayDateResponseListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onSuccess(JSONObject rootObj) {
		try {
			LogUtil.log("HKRQ",rootObj.toString());
			JSONObject dataObj = rootObj.getJSONObject("data");
			if(dataObj != null){
				repayDate.dayInsert = dataObj.getString("dayinsert");
				repayDate.monthInsert = dataObj.getString("monthinsert");
				repayDate.monthInsertN = dataObj.getString("monthinsertn");
				// Today's amount is written only when the shown month contains today; otherwise
				// repayAmount is left unchanged.
				if(repayDate.isToday){
					repayDate.repayAmount.setText(NumberFormatUtil.formatMoney(repayDate.dayInsert));
					repayDate.todayDesc.setText("今日应收本息");
				}
				repayDate.repayMonthN.setText(NumberFormatUtil.formatMoney(repayDate.monthInsertN));
				repayDate.repayMonth.setText(NumberFormatUtil.formatMoney(repayDate.monthInsert));
				
				JSONArray dateArray = dataObj.getJSONArray("sjca");
				for(int i = 0; i < dateArray.length(); i++){
					String time = (String)dateArray.get(i);
				      
				    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
				    // Entries are epoch seconds as strings, scaled to milliseconds and formatted
				    // in the default time zone so they match the calendar's date strings.
				    Date d = new Date(Long.parseLong(time) * 1000);
				    String formattedDate = sdf.format(d);  
				      
				    System.out.println(formattedDate);  
					repayDate.dateList.add(sdf.format(d));
				}
				
				repayDate.calendar.addMarks(repayDate.dateList,0);
				
				repayDate.loadingDialog.dismiss();
			}
			
		} catch (Exception e) {
			// Any missing key or bad number lands here, and dateList may then hold only the
			// entries parsed before the failure.
			e.printStackTrace();
			repayDate.loadingDialog.dismiss();
		}	
	}

	public void onStart() {
		if(!repayDate.isFinishing()) repayDate.loadingDialog.show();
	}

	public void onFailure(com.b.a.b.b error, String msg) {
		ToastUtil.showToast("网络访问失败,请刷新重试");
		repayDate.loadingDialog.dismiss();
		
	}
}
