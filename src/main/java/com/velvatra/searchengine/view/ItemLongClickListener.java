/*
 * Long-press handler that starts selection from a row.
 */
package com.velvatra.searchengine.view;

import android.view.View;

import com.velvatra.files.FileHolder;

class ItemLongClickListener implements View.OnLongClickListener {

    final FileSearchFragment.SearchResultAdapter adapter;
    final int position;

    ItemLongClickListener(FileSearchFragment.SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The long press is handled only when the fragment's adapter exists, the position bound at
        // creation is a data row, and select mode is off. Otherwise it returns false.
        if (adapter.fragment.mCustomAdapter == null
                || position < adapter.fragment.mCustomAdapter.getDataCount()
                && !adapter.isSelectMode()) {
            if (adapter.fragment.mCustomAdapter == null) {
                return false;
            }

            FileHolder item = adapter.items.get(position);
            if (item != null) {
                // Checks the pressed row, switches to select mode and reports one checked item.
                // Returning true consumes the long press so no tap follows.
                item.checked = true;
                adapter.fragment.mCustomAdapter.setSelectMode(true);
                adapter.fragment.updateSelectButtonState(1);
                return true;
            }
        }
        return false;
    }

}
