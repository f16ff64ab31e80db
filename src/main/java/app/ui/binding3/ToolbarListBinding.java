/*
 * Holds a toolbar and a title text under a constraint root; since the list passed to the
 * constructor is not stored, callers who need the list must keep their own reference.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is the AppCompat Toolbar, so it can be passed to setSupportActionBar of an
     * AppCompatActivity.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    // The list view is accepted but not kept as a field.
    public ToolbarListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TuiRecyclerView view,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
