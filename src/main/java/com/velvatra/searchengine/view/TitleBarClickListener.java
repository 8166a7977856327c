/*
 * A click listener that first calls exitSelectionMode on the given fragment, and finishes the
 * fragment's activity only when that call returns false.
 */
package com.velvatra.searchengine.view;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
 	final FileSearchFragment fragment ;
 	TitleBarClickListener(FileSearchFragment fragment) {
		this.fragment = fragment ;
 	}

	@Override
	public void onClick(View v) {
		if (!fragment.exitSelectionMode()) {
			fragment.getActivity().finish();
		}
	}
}
