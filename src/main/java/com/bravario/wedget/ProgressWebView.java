/*
 * WebView that overlays an 8 px horizontal progress bar along its top, driven by the page-load
 * progress its own chrome client reports. The bar hides when progress reaches 100 and reappears on
 * the next partial value.
 */
package com.bravario.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

  private ProgressBar progressBar;

  public ProgressWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    progressBar = new ProgressBar(context, null,
        android.R.attr.progressBarStyleHorizontal);
    // AbsoluteLayout params let the bar be positioned by x and y, which onScrollChanged updates.
    progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, 8, 0, 0));
    addView(progressBar);
    // Setting another WebChromeClient later replaces this one and the bar stops updating.
    setWebChromeClient(new ProgressChromeClient());
    
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
    // Moves the bar to the current scroll offset so it stays pinned to the visible top edge as the
    // content scrolls.
    lp.x = l;
    lp.y = t;
    progressBar.setLayoutParams(lp);
    super.onScrollChanged(l, t, oldl, oldt);
  }

  public class ProgressChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress == 100) {
        progressBar.setVisibility(GONE);
      } else {
        if (progressBar.getVisibility() == GONE)
          progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }
  }

}
