package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * ViewBinding for a view with an image view; the recycler view passed in is not kept.
 */
public final class ImageOnlyBinding implements ViewBinding {
    /**
     * Typed as plain View, so any layout can serve as the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imageView;

    public ImageOnlyBinding(
            @NonNull View rootView,
            @NonNull ImageView imageView,
            @NonNull TuiRecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
