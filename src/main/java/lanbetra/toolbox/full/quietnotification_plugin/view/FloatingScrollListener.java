/*
 * Scroll listener installed on the list: it forwards each callback to the list's own
 * onScrollListener when one is set, then on scroll refreshes header visibilities from the first
 * visible item.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.AbsListView;

class FloatingScrollListener implements AbsListView.OnScrollListener {
    final FloatingGroupExpandableListView list;


    FloatingScrollListener(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (list.onScrollListener != null){
            list.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Skipped when floating groups are off, no adapter is set, there are no groups or nothing
        // is visible, so updateHeaderVisibilities is only called with groups and visible rows.
        if (list.floatingGroupEnabled && list.adapterWrapper != null && list.adapterWrapper.getGroupCount() > 0
                && visibleItemCount > 0) {
            list.updateHeaderVisibilities(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (list.onScrollListener != null){
            list.onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
