package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

// Holds a root Material text view and a second Material text view.
public final class MaterialTextPairBinding2 implements ViewBinding {
    // First text view used as the root.
    @NonNull public final MaterialTextView rootView;

    @NonNull public final MaterialTextView second;

    // Stores both Material text references.
    public MaterialTextPairBinding2(
            @NonNull MaterialTextView rootView,
            @NonNull MaterialTextView second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The first Material text view is the root itself, so getRoot and rootView are one object;
        // second is separate.
        return rootView;
    }

}
