package base.util.ui.loader;

import base.util.ui.loader.source.ImageOptions;

/**
 * Gives the list scroll listeners the loader options shared by every host.
 */
public interface LoaderOptions {

    public final static ImageOptions DEFAULT_OPTIONS = ImageLoaderHost.DEFAULT_OPTIONS;
}
