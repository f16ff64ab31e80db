/*
 * Holds a root View with two highlights background views, one image and one video, stored once by
 * the constructor; getRoot returns the root. The two have different types, so the compiler rejects
 * them in swapped order.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.highlights.utils.HighlightsBackgroundImageView;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundVideoView;

public final class HighlightsBackgroundBinding implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final HighlightsBackgroundImageView backgroundImage;

    @NonNull public final HighlightsBackgroundVideoView backgroundVideo;

    public HighlightsBackgroundBinding(@NonNull View rootView,
            @NonNull HighlightsBackgroundImageView backgroundImage,
            @NonNull HighlightsBackgroundVideoView backgroundVideo) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundVideo = backgroundVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
