/*
 * Holds a TextureVideoView and an image view named poster beside a root typed only as View. The
 * three references are set once in the constructor, and getRoot returns the root, not the video
 * view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TextureVideoView;

// Holds a video view and an image view.
public final class VideoBinding implements ViewBinding {
    // Root view.
    @NonNull public final View root;

    @NonNull public final TextureVideoView video;
    @NonNull public final ImageView poster;

    // Stores the video view components.
    public VideoBinding(
            @NonNull View rootView,
            @NonNull TextureVideoView video,
            @NonNull ImageView poster) {
        this.root = rootView;
        this.video = video;
        this.poster = poster;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
