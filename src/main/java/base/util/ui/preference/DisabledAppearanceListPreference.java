/*
 * A list preference that stays inert unless clickEnabled is true. Its whole row is bound as
 * disabled, and taps do not open the choice dialog.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Used to disable appearance and onclick for some select preference groups
 * 
 *
 */
public class DisabledAppearanceListPreference extends ListPreference {
	
	protected boolean clickEnabled = false;
	
	public DisabledAppearanceListPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * Sets the enabled flag on this view and then recursively on every descendant, depth first.
	 */
	protected void setChildrenEnabled(View view, boolean isEnabled) {
		view.setEnabled(isEnabled);
		if (view instanceof ViewGroup) {
			ViewGroup viewgroup = (ViewGroup) view;
			for (int i = 0; i < viewgroup.getChildCount(); i++) {
				setChildrenEnabled(viewgroup.getChildAt(i), isEnabled);
			}
		}
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The row is enabled only when the preference is enabled and clickEnabled is true. For
		// example, an enabled preference with clickEnabled false still gets a disabled view tree.
		setChildrenEnabled(view, isEnabled() && clickEnabled);
	}
	
	@Override
	protected void onClick() {
		if (clickEnabled) {
			super.onClick();
		}
	}


}
