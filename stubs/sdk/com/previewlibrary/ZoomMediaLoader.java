// Stand-in for the image-preview library's ZoomMediaLoader: takes the image loader the app supplies.
// Nothing opens the preview here, so the loader is not kept.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
    }
}
