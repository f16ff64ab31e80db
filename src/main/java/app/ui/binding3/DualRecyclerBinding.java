package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Wraps a root recycler and a second recycler reference.
public final class DualRecyclerBinding implements ViewBinding {
    // First list, used as the binding root.
    @NonNull public final RecyclerView firstList;

    // Secondary list in the layout.
    @NonNull public final RecyclerView secondList;

    // Stores both recycler references.
    public DualRecyclerBinding(
            @NonNull RecyclerView rootView,
            @NonNull RecyclerView secondList) {
        this.firstList = rootView;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the first list itself, so getRoot and firstList are the same object.
        // secondList is a separate view.
        return firstList;
    }

}
