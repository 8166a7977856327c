package lanbetra.toolbox.full.clean;

import android.view.View;

import base.util.ui.listview.IndexTriple;

/**
 * Click handler for a grid cell. It flips the selection of the child at the tagged position,
 * recomputes the group's checked ratio, refreshes the adapter and updates the bottom text.
 */
class GridItemDeleteClickListener implements View.OnClickListener {
    final GridItemActivity.ItemAdapter holder;

    GridItemDeleteClickListener(GridItemActivity.ItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            IndexTriple tag = (IndexTriple) v.getTag();
            // A view with no IndexTriple tag is ignored.
            if (tag == null) {
                return;
            }
            JunkGroup junkGroup = (JunkGroup) holder.activity.mGroup.get(tag.first);
            // The flat child index is row times SPAN_COUNT plus column. For example, if SPAN_COUNT
            // were 3, second = 2 and third = 1 would give index 7.
            junkGroup.children.get((tag.second * GridItemActivity.SPAN_COUNT) + tag.third).toggleSelected();
            junkGroup.recalcCheckedRatio();
            holder.activity.mAdapter.notifyDataSetChanged();
            holder.activity.updateBottomText();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
