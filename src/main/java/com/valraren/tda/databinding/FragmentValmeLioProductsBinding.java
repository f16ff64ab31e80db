/*
 * Binds the products layout and exposes the category tab strip and the product list as typed
 * fields. bind looks up each child in a fixed order and stops at the first one that is absent. The
 * constructor only stores what bind found, and getRoot returns the root that was given to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.flight.menu.ValmeLioTabLayout;

/**
 * View binding for R.layout.fragment_valme_lio_products; bind looks its views up by id under the root.
 */
public final class FragmentValmeLioProductsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ValmeLioTabLayout categoryFilterLayout;

    @NonNull
    public final RecyclerView menuProductsList;

    public FragmentValmeLioProductsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ValmeLioTabLayout categoryFilterLayout,
            @NonNull RecyclerView menuProductsList) {
        this.rootView = rootView;
        this.categoryFilterLayout = categoryFilterLayout;
        this.menuProductsList = menuProductsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValmeLioProductsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after it can read whichever id was
        // tried last.
        int id;
        missingId: {
            // This id is checked first, so if both views are missing the message names
            // category_filter_layout, not menu_products_list.
            id = R.id.category_filter_layout;
            ValmeLioTabLayout categoryFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryFilterLayout == null) {
                break missingId;
            }

            id = R.id.menu_products_list;
            RecyclerView menuProductsList = ViewBindings.findChildViewById(rootView, id);
            if (menuProductsList == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast assumes the layout's root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentValmeLioProductsBinding(
                    (ConstraintLayout) rootView,
                    categoryFilterLayout,
                    menuProductsList);
        }
        // getResourceName would throw Resources.NotFoundException for an unknown id, but here id
        // always comes from R.id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
