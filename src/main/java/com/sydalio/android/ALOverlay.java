package com.sydalio.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root view of a Sydalio overlay window. Screen captures leave windows whose root is an ALOverlay
 * out, so the overlay itself never shows up in an uploaded screenshot.
 */
public class ALOverlay extends FrameLayout {

    public ALOverlay(Context context) {
        super(context);
    }

    public ALOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
