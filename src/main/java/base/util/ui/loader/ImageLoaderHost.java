package base.util.ui.loader;

import base.util.ui.loader.source.ImageOptions;

public interface ImageLoaderHost {

    /**
     * Built with no loader and no scroll listener, and shared by every host.
     */
    public final static ImageOptions DEFAULT_OPTIONS = new ImageOptions(null,true,true);

    /**
     * The same shared options, under the name the list scroll listeners use.
     */
    public final static ImageOptions instance = DEFAULT_OPTIONS;
}
