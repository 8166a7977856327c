package lanbetra.toolbox.full.cooler;

import java.util.List;

/**
 * Told when a scanned list is ready.
 */
public interface ListCallback {
    void onListReady(List items);
}
