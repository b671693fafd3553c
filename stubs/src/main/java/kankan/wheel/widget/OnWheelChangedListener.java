// Stand-in for the android-wheel library's OnWheelChangedListener (kankan wheel, replaced by a
// small working stand-in).
package kankan.wheel.widget;

/**
 * Hears each change of a wheel's current item.
 */
public interface OnWheelChangedListener {

	/** The current item of wheel went from oldValue to newValue. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
