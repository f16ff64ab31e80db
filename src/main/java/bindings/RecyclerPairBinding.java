/*
 * Gives typed access to a layout whose root is itself the RecyclerView, exposed both as the root
 * and as duringYourFlightRecyclerView.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.recycler_pair; bind looks its views up by id under the root.
 */
public final class RecyclerPairBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView duringYourFlightRecyclerView;

    public RecyclerPairBinding(
            @NonNull RecyclerView rootView,
            @NonNull RecyclerView duringYourFlightRecyclerView) {
        this.rootView = rootView;
        this.duringYourFlightRecyclerView = duringYourFlightRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPairBinding bind(@NonNull View rootView) {
        // No child is looked up, so bind never throws NullPointerException; a root that is not a
        // RecyclerView fails the cast with ClassCastException.
        return new RecyclerPairBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
