/*
 * Clears the list's cached floatingGroupView whenever the observed data changes or is invalidated,
 * so a header view built for old data is not kept.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.database.DataSetObserver;

class InvalidatedHeaderResetObserver extends DataSetObserver {
    final FloatingGroupExpandableListView list;

    InvalidatedHeaderResetObserver(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        list.floatingGroupView = null;
    }

    @Override
    public void onInvalidated() {
        list.floatingGroupView = null;
    }
}
