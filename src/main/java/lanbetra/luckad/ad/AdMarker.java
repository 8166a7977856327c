package lanbetra.luckad.ad;

/**
 * Marks an ad callback holder; it declares no methods.
 */
public interface AdMarker {
}
