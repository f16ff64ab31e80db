// Stand-in for MikeOrtiz's TouchImageView library's OnTouchImageViewListener, which no registry
// serves: told after each zoom or pan of the image.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}
