/*
 * Binds a bottom-sheet options panel: a MaterialTextView header above a RecyclerView of options,
 * both under a ConstraintLayout root. bind searches for header and then rv_options, and stops at
 * the first missing one with a NullPointerException naming its id. Otherwise it stores both with
 * the cast root, and getRoot returns that root.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.bottom_sheet_options; bind looks its views up by id under the root.
 */
public final class BottomSheetOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final RecyclerView rvOptions;

    public BottomSheetOptionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView header,
            @NonNull RecyclerView rvOptions) {
        this.rootView = rootView;
        this.header = header;
        this.rvOptions = rvOptions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetOptionsBinding bind(@NonNull View rootView) {
        // Set ahead of each search so the error names the correct view.
        int id;
        missingId: {
            id = R.id.header;
            // The search covers the root's descendants through its direct children, not the root
            // itself. A non-ViewGroup root therefore fails on this first lookup.
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rv_options;
            RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other type throws ClassCastException here.
            return new BottomSheetOptionsBinding((ConstraintLayout) rootView, header, rvOptions);
        }
        // Resolves the stored id to its package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
