/*
 * Handles clicks on a result row's action button: the button's tag holds the row position, and
 * that item's action is run before the list is redrawn.
 */
package com.cyraren.applocker.result;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ResultAdapter adapter;

    ItemClickListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the tag cast or item lookup are printed, not thrown.
        try {
            Integer num = (Integer) view.getTag();
            Runnable action = this.adapter.getItem(num).getAction();
            if (num != null && action != null) {
                action.run();
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
