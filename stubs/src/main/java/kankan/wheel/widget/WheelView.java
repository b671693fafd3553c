// Stand-in for the android-wheel library's WheelView (kankan wheel, replaced by a small working
// stand-in).
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker that draws its visible items as text with the current one in the middle.
 * Dragging or flinging up and down, or tapping an item, moves the current item; every change of the
 * current item, also by setCurrentItem, is reported to the listeners.
 */
public class WheelView extends View {

	/** How far a fling carries on, in seconds of its release speed. */
	private static final float FLING_SECONDS = 0.25f;

	private final List<OnWheelChangedListener> changedListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int touchSlop;

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;

	/** How far the items are dragged from their rest position (pixels, down is positive). */
	private float dragOffset;
	private float downY;
	private float lastY;
	private boolean dragging;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.rgb(0xB0, 0xB0, 0xB0));
		linePaint.setStrokeWidth(2);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Sets the items; the current item stays, kept within the new items. */
	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		int count = itemCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		dragOffset = 0;
		requestLayout();
		invalidate();
	}

	/** Sets how many items show at once. */
	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	/** Makes index (kept within the items) the current item and reports a change. */
	public void setCurrentItem(int index) {
		int count = itemCount();
		// Out-of-range indexes are clamped to the first or last item here, and an index is taken
		// even with no items; the library's WheelView ignores an out-of-range index unless cyclic
		// and does nothing without items.
		if (count > 0) {
			index = Math.max(0, Math.min(index, count - 1));
		}
		dragOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changedListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Adds a listener that hears each change of the current item. */
	public void a(OnWheelChangedListener listener) {
		changedListeners.add(listener);
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float widest = 0;
		for (int i = 0; i < itemCount(); i++) {
			CharSequence text = adapter.getItemText(i);
			if (text != null) {
				widest = Math.max(widest, textPaint.measureText(text.toString()));
			}
		}
		int width = (int) widest + itemHeight() + getPaddingLeft() + getPaddingRight();
		int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = itemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Two grey lines mark the centre row; the library instead draws shading at top and bottom
		// and a centre drawable.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2f;
		int reach = visibleItems / 2 + 1;
		for (int i = -reach; i <= reach; i++) {
			int index = currentItem + i;
			CharSequence text = adapter == null ? null : adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			textPaint.setColor(i == 0 && dragOffset == 0 ? Color.BLACK : Color.GRAY);
			float y = centerY + i * itemHeight + dragOffset + baselineShift;
			canvas.drawText(text.toString(), centerX, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				dragBy(event.getY() - lastY);
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float travel = dragOffset + velocityTracker.getYVelocity() * FLING_SECONDS;
				setCurrentItem(currentItem - Math.round(travel / itemHeight()));
			} else {
				int row = (int) Math.floor((event.getY() - getHeight() / 2f) / itemHeight() + 0.5f);
				setCurrentItem(currentItem + row);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			dragOffset = 0;
			invalidate();
			endTouch();
			break;
		default:
			break;
		}
		return true;
	}

	/** Moves the items by dy pixels, stepping the current item each half item passed. */
	private void dragBy(float dy) {
		int itemHeight = itemHeight();
		dragOffset += dy;
		while (dragOffset > itemHeight / 2f && currentItem > 0) {
			float rest = dragOffset - itemHeight;
			setCurrentItem(currentItem - 1);
			dragOffset = rest;
		}
		while (dragOffset < -itemHeight / 2f && currentItem < itemCount() - 1) {
			float rest = dragOffset + itemHeight;
			setCurrentItem(currentItem + 1);
			dragOffset = rest;
		}
		if (currentItem == 0 && dragOffset > 0 || currentItem == itemCount() - 1 && dragOffset < 0) {
			dragOffset = 0;
		}
		invalidate();
	}

	private void endTouch() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
