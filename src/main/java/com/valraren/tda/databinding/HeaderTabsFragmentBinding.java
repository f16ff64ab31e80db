/*
 * Binds a layout whose content comes from an included layout. bind finds the include by
 * R.id.content and hands it to HeaderTabsContentBinding.bind, then exposes the result as the
 * nested content binding. getRoot is the outer root, while content.getRoot() is the included view
 * itself.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.header_tabs_fragment; bind looks its views up by id under the root.
 */
public final class HeaderTabsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderTabsContentBinding content;

    public HeaderTabsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HeaderTabsContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderTabsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            // Fetched as a plain View because its inner views are resolved by the nested binding,
            // not in this method.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // If a view inside the include is missing, the nested bind throws. Its message then
            // names the inner id rather than R.id.content, and this method's own throw is never
            // reached.
            HeaderTabsContentBinding binding_content = HeaderTabsContentBinding.bind(content);

            return new HeaderTabsFragmentBinding((ConstraintLayout) rootView, binding_content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
