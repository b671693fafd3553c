// Stand-in for the android-wheel library's ArrayWheelAdapter (kankan wheel, replaced by a small
// working stand-in).
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The items of a wheel, shown by their toString().
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	/** The number of items. */
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/** The text of the item at index, or null outside the items. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}
}
