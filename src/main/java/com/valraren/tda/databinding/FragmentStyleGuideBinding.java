/*
 * Binds the style-guide layout: an included toolbar, a TabLayout and a ViewPager2. bind resolves
 * the three ids in that order beneath the root and wraps the toolbar in ToolbarBinding. It throws
 * on the first missing view instead of returning a partly filled binding.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

/**
 * View binding for R.layout.fragment_style_guide; bind looks its views up by id under the root.
 */
public final class FragmentStyleGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The toolbar is held as its layout's binding, so its inner views come through this object.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TabLayout styleGuidePagerTabLayout;

    @NonNull
    public final ViewPager2 styleGuideViewpager;

    public FragmentStyleGuideBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull TabLayout styleGuidePagerTabLayout,
            @NonNull ViewPager2 styleGuideViewpager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.styleGuidePagerTabLayout = styleGuidePagerTabLayout;
        this.styleGuideViewpager = styleGuideViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStyleGuideBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the code after the labeled block can name a
        // missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            // Found as a plain View and passed to ToolbarBinding.bind to build the included
            // toolbar's binding.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.style_guide_pager_tab_layout;
            TabLayout styleGuidePagerTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (styleGuidePagerTabLayout == null) {
                break missingId;
            }

            id = R.id.style_guide_viewpager;
            ViewPager2 styleGuideViewpager = ViewBindings.findChildViewById(rootView, id);
            if (styleGuideViewpager == null) {
                break missingId;
            }

            // All three views were found; the root is cast to ConstraintLayout, which throws
            // ClassCastException for another type.
            return new FragmentStyleGuideBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    styleGuidePagerTabLayout,
                    styleGuideViewpager);
        }
        // For example, a missing style_guide_viewpager leaves id at R.id.style_guide_viewpager,
        // and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
