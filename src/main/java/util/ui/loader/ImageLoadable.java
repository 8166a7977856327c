package util.ui.loader;

/**
 * Marker interface implemented by the ImageLoader-backed activities and fragments.
 * 
 */
public interface ImageLoadable {}
