/*
 * Wraps a bare app bar layout that has no child views to look up.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.app_bar_layout; bind looks its views up by id under the root.
 */
public final class AppBarLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    public AppBarLayoutBinding(@NonNull AppBarLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarLayoutBinding bind(@NonNull View rootView) {
        // No lookup can fail here; the only check is the cast, which throws ClassCastException if
        // the view is not an AppBarLayout.
        return new AppBarLayoutBinding((AppBarLayout) rootView);
    }
}
