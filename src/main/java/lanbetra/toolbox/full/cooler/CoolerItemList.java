/*
 * A single-method callback that hands a cooler list a raw List of items.
 */
package lanbetra.toolbox.full.cooler;

import java.util.List;

/**
 * A list view of the cooler that takes a new set of items.
 */
public interface CoolerItemList {
    void setItems(List items);
}
