/*
 * A list row that inflates the folder_item layout and adds a CheckBox into its content_layout,
 * then exposes that box through Checkable so a list can set and read the row's checked state. Both
 * constructors run initViews. isChecked, setChecked and toggle all delegate to the same checkbox,
 * so the box is the single holder of the state.
 */
package com.velvatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.manager.loader.R;

public class CheckableFileListItem extends RelativeLayout implements Checkable {
	private CheckBox checkBox;

	public CheckableFileListItem(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		checkBox = new CheckBox(getContext());
		checkBox.setButtonDrawable(R.drawable.btn_check_select);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		checkBox.setChecked(false);
		// The box is neither clickable nor focusable, so touches and focus go to the row itself,
		// and the box changes only through setChecked or toggle called on the row.
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		checkBox.setLayoutParams(params);
		
		// Inflated with a null parent, so the XML root's layout params are dropped and the params
		// set below are the ones used when the view is added.
		View view = RelativeLayout.inflate(getContext(), R.layout.folder_item, null);
		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.LEFT_OF, 10);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view.setLayoutParams(contentParams);
		
		contentLayout.addView(checkBox);
		addView(view);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

	public CheckableFileListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

}
