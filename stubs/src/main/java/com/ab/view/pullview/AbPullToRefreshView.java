// Stand-in for AndBase's AbPullToRefreshView (AndBase, replaced by a small working stand-in).
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical layout around a list or scroll view. Pulling down while the child shows its top calls
 * the header listener, pulling up while it shows its bottom calls the footer listener; each stays
 * running until onHeaderRefreshFinish() / onFooterLoadFinish().
 */
public class AbPullToRefreshView extends LinearLayout {

	/** Called when the view is pulled down at the top of its content. */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	/** Called when the view is pulled up at the bottom of its content. */
	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean headerRefreshing;
	private boolean footerLoading;

	private final int touchSlop;
	private final int threshold;
	private float downY;
	private int pull = PULL_NONE;

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	/** Ends a refresh started by a pull down. */
	public void onHeaderRefreshFinish() {
		headerRefreshing = false;
	}

	/** Ends a load started by a pull up. */
	public void onFooterLoadFinish() {
		footerLoading = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			detectPull(ev.getY() - downY);
			break;
		default:
			break;
		}
		return pull != PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pull == PULL_NONE) {
				detectPull(ev.getY() - downY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			int kind = pull;
			pull = PULL_NONE;
			if (kind == PULL_DOWN && dy >= threshold) {
				headerRefreshing = true;
				headerListener.onHeaderRefresh(this);
			} else if (kind == PULL_UP && -dy >= threshold) {
				footerLoading = true;
				footerListener.onFooterLoad(this);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pull = PULL_NONE;
			return true;
		default:
			return pull != PULL_NONE;
		}
	}

	/** Starts a pull down or up once the drag passes the touch slop where the content allows it. */
	private void detectPull(float dy) {
		if (dy > touchSlop && headerListener != null && !headerRefreshing && !footerLoading
				&& isContentAtTop()) {
			pull = PULL_DOWN;
		} else if (-dy > touchSlop && footerListener != null && !footerLoading && !headerRefreshing
				&& isContentAtBottom()) {
			pull = PULL_UP;
		}
	}

	/** The list or scroll view this layout wraps, else its first child. */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AbsListView || child instanceof ScrollView) {
				return child;
			}
		}
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private boolean isContentAtTop() {
		View view = content();
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return view == null || !view.canScrollVertically(-1);
	}

	private boolean isContentAtBottom() {
		View view = content();
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			int count = list.getChildCount();
			return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
		}
		return view == null || !view.canScrollVertically(1);
	}
}
