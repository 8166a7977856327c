/*
 * Clears the pressed state on the list and on the floating group view when one exists, then
 * invalidates the list so it redraws.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class ReleasePressedRunnable implements Runnable {
    final FloatingGroupExpandableListView list;

    ReleasePressedRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.setPressed(false);
        if (list.floatingGroupView != null){
            list.floatingGroupView.setPressed(false);
        }
        list.invalidate();
    }
}
