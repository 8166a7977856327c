/*
 * Handles a tap on the floating group header: the list's onGroupClickListener gets the first
 * chance, and if it is absent or returns false, the floating group is toggled and selected.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class GroupToggleRunnable implements Runnable {
    final FloatingGroupExpandableListView list;

    GroupToggleRunnable(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        boolean handled = true;
        // A listener returning true has consumed the click, so handled becomes false and nothing
        // toggles.
        if (list.onGroupClickListener != null){
            handled = !list.onGroupClickListener.onGroupClick(list, list.floatingGroupView, list.floatingGroupPosition,
                    list.adapterWrapper.getGroupId(list.floatingGroupPosition));
        }
        if (handled){
            // The expanded state comes from the wrapper's own record rather than from the list.
            if (list.adapterWrapper.isGroupExpanded(list.floatingGroupPosition)){
                list.collapseGroup(list.floatingGroupPosition);
            } else{
                list.expandGroup(list.floatingGroupPosition);
            }
            list.setSelectedGroup(list.floatingGroupPosition);
        }
    }
}
