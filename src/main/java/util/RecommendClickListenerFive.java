/*
 * Click handler used by bindCardThree. It opens the store page for the index captured at
 * construction through getStoreUrl and openStoreLink, and prints any thrown error instead of
 * passing it on.
 */
package util;

import android.content.Context;
import android.view.View;

final class RecommendClickListenerFive implements View.OnClickListener {
    final Context context;
    final int index;

    RecommendClickListenerFive(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override public void onClick(View view) {
        try {
            RecommendCards.openStoreLink(context, RecommendCards.getStoreUrl(index));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
