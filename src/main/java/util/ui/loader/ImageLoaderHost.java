/*
 * Empty marker interface; it declares no methods, so implementing it only tags a class by type.
 */
package util.ui.loader;

public interface ImageLoaderHost {
}
