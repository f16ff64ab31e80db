package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * A MaterialTextView label and a RecyclerView inside a ConstraintLayout root view.
 */
public final class MaterialTextRecyclerBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** Label TextView. */
    @NonNull
    public final MaterialTextView label;

    /** RecyclerView. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the views as given; nothing ties label or recyclerView to root. The fields are final,
     * so these exact views stay for the binding's lifetime.
     */
    public MaterialTextRecyclerBinding(@NonNull final ConstraintLayout root,
                                       @NonNull final MaterialTextView label,
                                       @NonNull final RecyclerView recyclerView) {
        this.root = root;
        this.label = label;
        this.recyclerView = recyclerView;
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
