/*
 * Reads the row position from the clicked view's tag, which must be set as an Integer when the row
 * is bound, and runs that item's action.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

/**
 * Click on a full result row: runs the action of the item whose position is in the row's tag.
 */
class ResultItemClickListener implements View.OnClickListener {
    final ResultListAdapter adapter;

    ResultItemClickListener(ResultListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        // A position no longer in the list, such as after the items shrank, is ignored; an item
        // without an action does nothing.
        if (position < adapter.getCount()) {
            Runnable action = adapter.getItem(position).getAction();
            if (action != null) {
                action.run();
            }
        }
    }
}
