/*
 * Appends each page of transaction records to TransactionRecordAct.records and refreshes its
 * adapter. Each data entry becomes a TransferBean with add_time in id, affect_money in name and
 * info in value. hasMore is derived from the page size, and an empty first page shows emptyImage.
 * Start, failure and finish do nothing.
 */
package com.bravario.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.bean.TransferBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class TransactionRecordCallback extends AbStringHttpResponseListener
{
	final TransactionRecordAct activity;

	TransactionRecordCallback(TransactionRecordAct transactionrecordact)
	{
		super();
		activity = transactionrecordact;
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			LogUtil.log("RECORD", content);
			try
			{
				JSONArray jsonarray = (new JSONObject(content)).getJSONArray("data");
				if (jsonarray.length() > 0)
				{
					// A full page of 10 means more records may follow
					if (jsonarray.length() >= 10)
					{
						activity.hasMore = true;
					} else
					{
						activity.hasMore = false;
					}
					// For example, 10 rows set hasMore so the next pull-up asks for another page,
					// while 7 rows clear it.
					for (int j = 0; j < jsonarray.length(); j++)
					{
						JSONObject jsonobject = jsonarray.getJSONObject(j);
						TransferBean transferbean = new TransferBean();
						transferbean.id = jsonobject.getString("add_time");
						transferbean.name = jsonobject.getString("affect_money");
						transferbean.value = jsonobject.getString("info");
						activity.records.add(transferbean);
					}

				} else
				{
					activity.hasMore = false;
					// emptyImage is shown only if no earlier page filled the list.
					if (activity.records.size() == 0)
					{
						activity.emptyImage.setVisibility(View.VISIBLE);
					}
				}
				// Also runs after an empty page, so the adapter reflects any clearing done by the
				// header refresh.
				activity.adapter.notifyDataSetChanged();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}

	public void onStart()
	{
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
	}

	public void onFinish()
	{
	}
}
