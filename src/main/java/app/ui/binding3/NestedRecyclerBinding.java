/*
 * Binds a ConstraintLayout holding a RecyclerView, a subtitle and a title. The static bind method
 * looks each child up by id under the given root, in the order recycler, subtitle, title, and
 * throws NullPointerException naming the first one that is missing. On success it casts the root
 * and builds the binding. The constructor can also be called directly with views the caller has
 * already found.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class NestedRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView nestedRecyclerView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public NestedRecyclerBinding(@NonNull final ConstraintLayout rootView,
                                 @NonNull final RecyclerView nestedRecyclerView,
                                 @NonNull final TextView subtitle,
                                 @NonNull final TextView title) {
        this.root = rootView;
        this.nestedRecyclerView = nestedRecyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * The given view must be a ConstraintLayout; otherwise the final cast throws
     * ClassCastException after all lookups pass.
     */
    @NonNull
    public static NestedRecyclerBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup, so the error message names the view that was not
        // found.
        int id = 0;
        final RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.nested_recycler_view);
        if (nestedRecyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            final TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle);
            if (subtitle == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                // The title id comes from the com.appboy R class, not the app's own R.
                final TextView title = ViewBindings.findChildViewById(rootView, id = com.appboy.R.id.title);
                if (title == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    return new NestedRecyclerBinding((ConstraintLayout)rootView, nestedRecyclerView, subtitle, title);
                }
            }
        }
    }
}
