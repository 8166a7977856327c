/*
 * Holds references to one file row's views: the content area, the icon, the name, size and date
 * texts, and the checkbox. They are kept as public fields with no logic.
 */
package com.velvatra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FileItemViews {

	public LinearLayout contentLayout;

	public ImageView iconView;

	public TextView nameText;

	public TextView sizeText;

	public TextView dateText;

	public CheckBox checkBox;

}
