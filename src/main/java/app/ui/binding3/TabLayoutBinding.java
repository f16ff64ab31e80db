/*
 * Holds a root view of any type together with a CustomTabLayout and returns the root from getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.CustomTabLayout;

/**
 * View binding for a layout with a tab layout.
 */
public final class TabLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View, so no particular container class is required for the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CustomTabLayout tabLayout;

    public TabLayoutBinding(
            @NonNull View rootView,
            @NonNull CustomTabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
