package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.about_fragment_licenses; bind looks its views up by id under the root.
 */
public final class AboutFragmentLicensesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView librariesRecyclerview;

    public AboutFragmentLicensesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView librariesRecyclerview) {
        this.rootView = rootView;
        this.librariesRecyclerview = librariesRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutFragmentLicensesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.libraries_recyclerview;
            RecyclerView librariesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (librariesRecyclerview == null) {
                break missingId;
            }

            return new AboutFragmentLicensesBinding(
                    (ConstraintLayout) rootView,
                    librariesRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
