/*
 * Binds a collapsing-header screen whose root is a CoordinatorLayout. bind first finds the child
 * with id content, then searches that child for sixteen more views in a fixed order, throwing on
 * the first absent one. Only a few of these are passed on: the content view (cast to
 * CoordinatorLayout), the recycler list, the carousel placeholder and the page title. They are
 * wrapped in a CoordinatorRecyclerBinding that becomes this binding's contentBinding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.CustomTabLayout;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;
import com.valraren.tda.landetec.ui.views.TintedIconImageView;

public final class CollapsingScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding built from views found under the content child, not directly under the root.
   */
  @NonNull
  public final CoordinatorRecyclerBinding contentBinding;

  public CollapsingScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorRecyclerBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails fast in two stages. A missing content child throws before any inner lookup, and a
   * missing inner view throws with the name of that view.
   */
  @NonNull
  public static CollapsingScreenBinding bind(@NonNull final View view) {
    // findChildViewById searches the root's children, so content is looked for below view, not on
    // view itself.
    final View content = ViewBindings.findChildViewById(view, R.id.content);
    if (content == null) {
      final String resourceName = view.getResources().getResourceName(R.id.content);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Tracks the lookup in progress so the error after the block names whichever view was absent.
    // For example, if scrim is missing, id is R.id.scrim when the break occurs.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // Every lookup from here runs against content, so these ids must live inside that subtree.
      // The same ids placed elsewhere under view would not be found.
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(content, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.base_progress;
      final ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(content,
          R.id.base_progress);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      final TuiRecyclerView recyclerList = ViewBindings.findChildViewById(content,
          R.id.base_recycler_list);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(content,
          R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      final EmptyStateView emptyStateView = ViewBindings.findChildViewById(content,
          R.id.empty_state_view);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fl_carousel_placeholder;
      final FrameLayout carouselPlaceholder = ViewBindings.findChildViewById(content,
          R.id.fl_carousel_placeholder);
      if (carouselPlaceholder == null) {
        break missingId;
      }

      id = R.id.header_concept;
      final ImageView headerConcept = ViewBindings.findChildViewById(content, R.id.header_concept);
      if (headerConcept == null) {
        break missingId;
      }

      id = R.id.header_hotel_brand_image;
      final ImageView headerBrandImage = ViewBindings.findChildViewById(content,
          R.id.header_hotel_brand_image);
      if (headerBrandImage == null) {
        break missingId;
      }

      id = R.id.header_share;
      final TintedIconImageView headerShare = ViewBindings.findChildViewById(content,
          R.id.header_share);
      if (headerShare == null) {
        break missingId;
      }

      id = R.id.header_tabs;
      final CustomTabLayout headerTabs = ViewBindings.findChildViewById(content, R.id.header_tabs);
      if (headerTabs == null) {
        break missingId;
      }

      id = R.id.layout_loading_group;
      final Group loadingGroup = ViewBindings.findChildViewById(content, R.id.layout_loading_group);
      if (loadingGroup == null) {
        break missingId;
      }

      // This cast runs before the pageSubtitle, pageTitle, scrim, scrollable_content and
      // title_container checks. A content that is not a CoordinatorLayout therefore throws a
      // ClassCastException even when one of those later views is also absent.
      final CoordinatorLayout contentRoot = (CoordinatorLayout) content;

      id = R.id.pageSubtitle;
      final TextView pageSubtitle = ViewBindings.findChildViewById(content, R.id.pageSubtitle);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      final TextView pageTitle = ViewBindings.findChildViewById(content, R.id.pageTitle);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.scrim;
      final ImageView scrim = ViewBindings.findChildViewById(content, R.id.scrim);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      final NestedScrollView scrollableContent = ViewBindings.findChildViewById(content,
          R.id.scrollable_content);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.title_container;
      final ConstraintLayout titleContainer = ViewBindings.findChildViewById(content,
          R.id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      // Of all the views looked up, only these three plus contentRoot go into the nested binding.
      // The other lookups still make their ids required.
      final CoordinatorRecyclerBinding coordinatorRecyclerBinding;
      coordinatorRecyclerBinding = new CoordinatorRecyclerBinding(contentRoot, recyclerList,
          carouselPlaceholder, pageTitle);
      return new CollapsingScreenBinding((CoordinatorLayout) view, coordinatorRecyclerBinding);
    }

    // Uses content's resources to name the missing id, in the same message format as the earlier
    // content check.
    final String resourceName_1 = content.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName_1));
  }
}
