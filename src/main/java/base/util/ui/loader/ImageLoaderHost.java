/*
 * Gives every implementing class a shared default ImageOptions constant.
 */
package base.util.ui.loader;

import base.util.ui.loader.source.ImageOptions;

public interface ImageLoaderHost {

    public final static ImageOptions DEFAULT_OPTIONS = new ImageOptions(null,true,true);
}
