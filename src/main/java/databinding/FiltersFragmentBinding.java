/*
 * Binds the filters screen: an app bar with action button and search view, a filter list, and a
 * primary button. Two of the three children are included layouts, so bind wraps each in its own
 * binding as soon as it is found. The filter list lookup falls between those two.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.filters_fragment; bind looks its views up by id under the root.
 */
public final class FiltersFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included app bar, built from the view under app_bar_layout.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout;

    @NonNull
    public final RecyclerView filterRv;

    /**
     * Also a nested binding: this field holds the PrimaryButtonBinding built from the view under
     * primary_button, not the button view itself.
     */
    @NonNull
    public final PrimaryButtonBinding primaryButton;

    public FiltersFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout,
            @NonNull RecyclerView filterRv,
            @NonNull PrimaryButtonBinding primaryButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.filterRv = filterRv;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: with the app bar and list present but primary_button absent, the app bar's nested
     * bind has already run. The third lookup then returns null, and the exception names
     * primary_button.
     */
    @NonNull
    public static FiltersFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBarLayout = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarLayout);

            id = R.id.filter_rv;
            RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
            if (filterRv == null) {
                break missingId;
            }

            id = R.id.primary_button;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it is never handed a null view.
            PrimaryButtonBinding binding_primaryButton = PrimaryButtonBinding.bind(primaryButton);

            // Constructed only when all three ids resolved, and the root must be a
            // ConstraintLayout for the cast to pass.
            return new FiltersFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_appBarLayout,
                    filterRv,
                    binding_primaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
