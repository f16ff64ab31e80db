/*
 * Holds a detail view rooted at a ScrollView with an image and title and body MaterialTextViews,
 * each stored as given.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ScrollDetailBinding implements ViewBinding {
    /**
     * A ScrollView accepts at most one direct child, so the image and the two texts must sit under
     * an intermediate container, and no field in this binding holds that container.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView bodyText;

    public ScrollDetailBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView bodyText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
