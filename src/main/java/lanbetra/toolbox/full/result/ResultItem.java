/*
 * Holds the data shown by one ResultListAdapter row: text, icon, icon background, an optional
 * custom view, a row type and a Runnable action. It also holds an actionable flag, which the
 * notify runnables set, and an expanded flag, which the adapter reads.
 */
package lanbetra.toolbox.full.result;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ResultItem {
		// 列表项类型
		static final int TYPE_HEADER = 0;
		static final int TYPE_FULL = 1;
		static final int TYPE_SIMPLE = 2;

		private CharSequence title;
		private String summary;
		private String buttonText;
		private Drawable icon;
		private View customView;
		/**
		 * A color resource id; when it is 0, the adapter falls back to its default background.
		 */
		private int iconBackground;
		private int type;
		private boolean actionable;
		private Runnable action;
		public boolean expanded = false;
		
		public Runnable getAction() {
			return action;
		}

		public void setAction(Runnable action) {
			this.action = action;
		}

		public void setActionable(boolean actionable) {
			this.actionable = actionable;
		}

		public void setButtonText(String buttonText) {
			this.buttonText = buttonText;
		}

		public View getCustomView() {
			return customView;
		}

		public void setCustomView(View customView) {
			this.customView = customView;
		}
		
		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getIconBackground() {
			return iconBackground;
		}

		public void setIconBackground(int iconBackground) {
			this.iconBackground = iconBackground;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}
		
		public CharSequence getTitle() {
			return title;
		}

		public void setTitle(CharSequence title) {
			this.title = title;
		}

		public Drawable getIcon() {
			return icon;
		}

		public void setIcon(Drawable icon) {
			this.icon = icon;
		}
	}
