/*
 * Wraps ResultListAdapter and keeps its own context, because building the cards for a result type
 * needs one; each setResultType call hands the new card list to setItems.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

/**
 * The result-card adapter used by the result screen and the tools pages. setResultType fills it
 * with the recommendation cards of one result type (see ResultItemFactory.buildItems).
 */
public class ResultAdapter extends ResultListAdapter {
    private final Context context;

    public ResultAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public void setResultType(int resultType) {
        setItems(ResultItemFactory.buildItems(context, resultType));
    }
}
