/*
 * Marker interface with no members; declaring it adds no behaviour.
 */
package lanbetra.toolbox.full.result;

public interface ItemMarker {
}
