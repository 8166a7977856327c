/*
 * Refreshes the floating group selector, then marks the list pressed, and also the floating group
 * view when one exists.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class PressedRunnable implements Runnable {
    final FloatingGroupExpandableListView list;


    PressedRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.updateFloatingGroupSelector();
        list.setPressed(true);
        if (list.floatingGroupView != null){
            list.floatingGroupView.setPressed(true);
        }
    }
}
