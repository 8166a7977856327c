package lanbetra.toolbox.full;

/**
 * Empty marker type; implementing it adds a type and no behaviour.
 */
public interface MarkerInterface {
}
