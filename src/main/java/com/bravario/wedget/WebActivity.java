package com.bravario.wedget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravario.activity.R;

/**
 * Shows the page at extra "xieyiurl" (agreements, banners) under the title in extra "title".
 */
public class WebActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_web);
		((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.web_back).setOnClickListener(this);

		WebView webView = (WebView) findViewById(R.id.web_view);
		// Links open in this view instead of an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("xieyiurl"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
