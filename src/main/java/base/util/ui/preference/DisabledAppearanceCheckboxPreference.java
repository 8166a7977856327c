/*
 * A checkbox preference whose taps are ignored unless clickEnabled is true. Binding is left to the
 * framework, so the row itself looks normal.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Used to disable appearance and onclick for some select preference groups
 * 
 *
 */
public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference {
	
	protected boolean clickEnabled = false;

	public DisabledAppearanceCheckboxPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
		
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

	}
	
	@Override
	protected void onClick() {
		// clickEnabled starts false. While it is false, a tap neither toggles the box nor stores a
		// new value.
		if (clickEnabled) {
			super.onClick();
		}
	}
}
