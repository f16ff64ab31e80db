/*
 * Holds a RelativeLayout root, an inner RelativeLayout named panel and a material TabLayout named
 * tabs. root and panel share a type, so the constructor order decides which one getRoot returns.
 * tabs is stored as given, and no tabs are added here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Layout with a TabLayout
 */
public final class TabsLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final TabLayout tabs;

    public TabsLayoutBinding(@NonNull final RelativeLayout rootView,
            @NonNull final RelativeLayout panel,
            @NonNull final TabLayout tabs
    ) {
        this.root = rootView;
        this.panel = panel;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
