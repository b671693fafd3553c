/*
 * Receives each investment page for InvestmentListFragment. A non-empty body goes to
 * parseInvestList, while an empty one hides the loading layout and shows a fixed toast. A failure
 * shows the server text and reveals headerImage, and onFinish hides the loading layout in every
 * case.
 */
package com.bravario.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.Validator;

class InvestmentListCallback extends AbStringHttpResponseListener
{
	final InvestmentListFragment fragment;

	InvestmentListCallback(InvestmentListFragment investmentlistfragment)
	{
		super();
		fragment = investmentlistfragment;
	}

	public void onSuccess(int statusCode, String content)
	{
		// Logs the raw body under the "lcd" tag, after a fixed prefix.
		Log.v("lcd", (new StringBuilder("\u6295\u8D44\u7684\u6807")).append(content).toString());
		if (!Validator.isEmpty(content))
		{
			fragment.parseInvestList(content);
			return;
		} else
		{
			fragment.loadingLayout.setVisibility(View.GONE);
			Toast.makeText(fragment.getActivity(), "\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	public void onStart()
	{
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		com.ab.util.AbToastUtil.showToast(fragment.getActivity(), content);
		fragment.headerImage.setVisibility(View.VISIBLE);
	}

	public void onFinish()
	{
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
