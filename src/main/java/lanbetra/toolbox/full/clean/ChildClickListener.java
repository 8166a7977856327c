/*
 * Visitor run for each list child during a clean. For a checked child it hands the child's key to
 * the command matching its group's key. It then posts a removal message to the screen's handler
 * and adds the child's size to the task's cleaned total. It reads shared state on AClean and its
 * task: the exit flag, the stopped state, the adapter, the command list and the process size. It
 * touches nothing once the screen is exiting or the task is stopped.
 */
package lanbetra.toolbox.full.clean;

import android.os.Message;

import base.util.ui.listview.ChildVisitor;
import lanbetra.toolbox.full.command.AdCommand;
import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.AppCommand;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.command.CacheCommand;
import lanbetra.toolbox.full.command.JunkCommand;
import lanbetra.toolbox.full.command.ResidualCommand;

import java.util.ArrayList;
import java.util.List;

class ChildClickListener implements ChildVisitor {
    final AClean.CleanTask handler;

    ChildClickListener(AClean.CleanTask task) {
        this.handler = task;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        if (!this.handler.clean.mIsExit) {
            if (!this.handler.isStopped()) {
                // Bounds checks guard against positions that are stale because the adapter lost
                // groups or children after the visit was planned.
                if (groupPosition < this.handler.clean.adapter.getGroupCount()) {
                    if (childPosition < this.handler.clean.adapter.getGroup(groupPosition).getChildCount()) {
                        AClean.ChildEntry child = (AClean.ChildEntry) this.handler.clean.adapter.getChild(groupPosition, childPosition);
                        if (child != null && child.isChecked()) {
                            // The group key picks the command. Each command gets a one-element
                            // list holding only this child's key.
                            String parentKey = this.handler.clean.adapter.getGroup(groupPosition).getKey();
                            List<String> valueList;
                            if (ResidualCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.mProcessCommand.execute(new List[]{valueList});
                            } else if (CacheCommand.KEY.equals(parentKey)) {
                                // The system-cache child is special. It sets the static
                                // cache-cleaned flag and runs the command at index 0 with no lists
                                // instead of passing the key.
                                if ("key_system_cache".equals(child.getKey())) {
                                    AClean.setCacheCleaned(true);
                                    this.handler.clean.commands.get(0).execute(new List[0]);
                                } else {
                                    valueList = new ArrayList();
                                    valueList.add(child.getKey());
                                    this.handler.clean.commands.get(7).execute(new List[]{valueList});
                                }
                            } else if (ApkCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.commands.get(1).execute(new List[]{valueList});
                            } else if (JunkCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.commands.get(4).execute(new List[]{valueList});
                            } else if (AdCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.commands.get(5).execute(new List[]{valueList});
                            } else if (BoostCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.commands.get(3).execute(new List[]{valueList});
                            } else if (AppCommand.KEY.equals(parentKey)) {
                                valueList = new ArrayList();
                                valueList.add(child.getKey());
                                this.handler.clean.commands.get(2).execute(new List[]{valueList});
                            }
                            // Message code 2 carries the group position in arg1 and the child
                            // position in arg2. For example, group 1, child 3 gives arg1 = 1 and
                            // arg2 = 3. The handler uses these to find the row.
                            Message removeMsg = this.handler.clean.handler.obtainMessage(2);
                            removeMsg.arg1 = groupPosition;
                            removeMsg.arg2 = childPosition;
                            this.handler.clean.handler.sendMessage(removeMsg);
                            // Runs for every checked child, even one whose group key matched no
                            // command branch. Such a child still counts as cleaned and is still
                            // sent for removal.
                            this.handler.cleanedSize += child.size;
                            // Only residual children are also taken off mProcessSize. For example,
                            // a residual child of 4096 bytes adds 4096 to cleanedSize and lowers
                            // mProcessSize by 4096.
                            if (ResidualCommand.KEY.equals(parentKey)) {
                                this.handler.clean.mProcessSize -= child.size;
                            }
                        }
                    }
                }
            }
        }
    }
}
