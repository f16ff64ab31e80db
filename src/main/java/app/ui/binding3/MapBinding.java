package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.landetec.ui.map.ui.GoogleMapsView;

/**
 * Used by a layout with a google maps view stacked with a material button and an included toolbar.
 */
public final class MapBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** Map View. */
    @NonNull
    public final GoogleMapsView map;

    /** Overlay view. */
    @NonNull
    public final CardDetailsBinding overlay;

    /** Button. */
    @NonNull
    public final MaterialButton button;

    /** Included toolbar binding. */
    @NonNull
    public final ToolbarBinding buttonBar;

    /**
     * overlay and buttonBar are bindings rather than views, so their views are reached through
     * them. Nothing here checks that any argument belongs to root. All five fields are final.
     */
    public MapBinding(@NonNull final ConstraintLayout root,
                      @NonNull final GoogleMapsView map,
                      @NonNull final CardDetailsBinding overlay,
                      @NonNull final MaterialButton button,
                      @NonNull final ToolbarBinding buttonBar) {
        this.root = root;
        this.map = map;
        this.overlay = overlay;
        this.button = button;
        this.buttonBar = buttonBar;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
