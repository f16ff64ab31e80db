/*
 * Wraps an inflated category-list layout so callers get its one list view as a typed field instead
 * of looking it up by id each time. bind finds that child under the given root and passes the root
 * and the child to the constructor. getRoot hands back the same root, which is what a parent or
 * fragment attaches.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.fragment_valme_lio_category; bind looks its views up by id under the root.
 */
public final class FragmentValmeLioCategoryBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout. bind therefore fails with
     * ClassCastException if the layout's root is some other view type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView menuCategoryList;

    public FragmentValmeLioCategoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView menuCategoryList) {
        this.rootView = rootView;
        this.menuCategoryList = menuCategoryList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValmeLioCategoryBinding bind(@NonNull View rootView) {
        int id;
        // The label lets a failed lookup jump straight to the error path below, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.menu_category_list;
            TuiRecyclerView menuCategoryList = ViewBindings.findChildViewById(rootView, id);
            if (menuCategoryList == null) {
                break missingId;
            }

            return new FragmentValmeLioCategoryBinding(
                    (ConstraintLayout) rootView,
                    menuCategoryList);
        }
        // Turns the failed id into its full resource name, of the form package:id/entry, so the
        // exception message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
