/*
 * Gives screens with a collapsing header a shared skeleton. onInitialize registers the error,
 * snackbar, loading and collapsing-toolbar behaviors. The public helpers look up a behavior by its
 * exact class and call it, doing nothing when it is missing. onViewCreated runs the subclass's
 * setupViews, wires the toolbar's back button, offset listener and recycler scroll, then calls
 * loadData. Placeholder and error states hide the list and lock the header collapsed, while
 * showContent hides the empty state, shows the list and reopens the header.
 */
package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.CollapsingToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import app.ui.binding.TwoTextRecyclerBinding
import app.ui.binding.viewBinding

abstract class BaseCollapsingFragment(
    @LayoutRes layoutResId: Int,
) : BaseFragment(
    layoutResId,
) {

    /**
     * Built by bindViews; the block given to viewBinding sets the recycler's adapter to null.
     */
    val binding by viewBinding(::bindViews) {
        recyclerView?.adapter = null
    }

    /**
     * Final, so every subclass gets the same behavior set; the collapsing toolbar behavior is
     * added after the helper-added ones.
     */
    final override fun onInitialize() {
        with(behaviors) {
            addErrorBehavior()
            addSnackbarBehavior()
            addLoadingBehavior()
            behaviors.add(CollapsingToolbarBehavior())
        }
    }

    /**
     * Null when the layout has no base_recycler_list, which is why every caller uses a safe call.
     */
    val recyclerView: TuiRecyclerView?
        get() = binding.recyclerView

    /**
     * Final, so all collapsing screens share the translucent light status-bar scrim.
     */
    @ColorRes
    final override fun getThemeColor(): Int =
        com.valraren.tda.R.color.status_bar_scrim_translucent_light

    /**
     * Returns early when no CollapsingToolbarBehavior is registered. Otherwise it switches to the
     * light theme, collapses the header and disables dragging, so the header cannot be pulled open
     * over a placeholder or error.
     */
    fun hideToolbar() {
        // Behaviors are matched by their exact class, not by subtype
        val toolbarBehavior: CollapsingToolbarBehavior =
            behaviors.behaviors.firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior
                ?: return
        toolbarBehavior.applyLightTheme(requireContext())
        with(toolbarBehavior) {
            setExpanded(false)
            setDragEnabled(false)
        }
    }

    /**
     * Does nothing when no EmptyStateBehavior2 is registered. showContent and setShowing call it
     * first so an old message does not stay on screen.
     */
    fun collapseMessage() {
        (
            behaviors
                .behaviors
                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
            )
            ?.hideEmptyState()
    }

    /**
     * The icon defaults to the no-results drawable, and the null title and subtitle are passed
     * through unchanged. The list is hidden before the empty state appears, then the header is
     * locked collapsed.
     */
    fun showPlaceholder(
        @DrawableRes icon: Int = R.drawable.ic_no_results_icon,
        @StringRes title: Int? = null,
        @StringRes subtitle: Int? = null,
    ) {
        recyclerView?.hide()
        (
            behaviors
                .behaviors
                .firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2
            )
            ?.showEmptyState(
                iconRes = icon,
                title = title,
                description = subtitle,
            )
        hideToolbar()
    }

    /**
     * Reverses showPlaceholder and showError. The empty state and list are handled even when the
     * toolbar behavior is missing, because only the toolbar steps come after the early return.
     */
    fun showContent() {
        collapseMessage()
        recyclerView?.show()
        val toolbarBehavior: CollapsingToolbarBehavior =
            behaviors.behaviors.firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior
                ?: return
        with(toolbarBehavior) {
            // Dragging is re-enabled before the header expands, and the brand theme replaces the
            // light one set by hideToolbar.
            setDragEnabled(true)
            setExpanded(true)
            applyBrandTheme(requireContext())
        }
    }

    /**
     * Clears any empty state before the loading indicator is toggled, so loading and a message are
     * not shown together.
     */
    fun setShowing(showing: Boolean) {
        collapseMessage()
        (
            behaviors
                .behaviors
                .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
            )
            ?.setLoading(showing, false)
    }

    /**
     * A null list is ignored, and nothing happens unless a CarouselHeaderBehavior has been
     * registered, which onInitialize here does not do.
     */
    fun setCarousel(carouselImages: List<CarouselImageViewModel>?) {
        carouselImages?.let {
            (
                behaviors
                    .behaviors
                    .firstOrNull { it::class == CarouselHeaderBehavior::class } as? CarouselHeaderBehavior
                )
                ?.showCarousel(carouselImages, this)
        }
    }

    /**
     * setupViews runs before the toolbar is wired and loadData runs last, so views and scroll
     * binding exist before any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        val toolbarBehavior: CollapsingToolbarBehavior? =
            behaviors.behaviors.firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior
        if (toolbarBehavior != null) {
            with(toolbarBehavior) {
                setNavigationIcon(
                    listener = { requireActivity().onBackPressed() },
                )
                addOffsetListener()
                // Scroll binding is skipped when the layout has no recycler.
                recyclerView?.let { bindRecyclerScroll(it) }
            }
        }
        loadData()
    }

    /**
     * The collapsed toolbar title and the expanded header text are set from the same title string.
     */
    fun setTitles(title: String, subtitle: String) {
        (behaviors.behaviors.firstOrNull { it::class == CollapsingToolbarBehavior::class } as? CollapsingToolbarBehavior)
            ?.setCollapsingTitle(title)
        binding.title?.setStringOrHide(title)
        binding.subtitle?.setStringOrHide(subtitle)
    }

    /**
     * Works like showPlaceholder but shows the network error; the retry lambda is forwarded to the
     * error view.
     */
    fun showError(networkError: NetworkError, onRetry: () -> Unit) {
        recyclerView?.hide()
        (behaviors.behaviors.firstOrNull { it::class == EmptyStateBehavior2::class } as? EmptyStateBehavior2)
            ?.showError(networkError) {
                onRetry.invoke()
            }
        hideToolbar()
    }

    abstract fun setupViews()

    abstract fun loadData()
}

/**
 * Only the title, subtitle and recycler go into the binding, and its root is the fragment's root
 * view. Views declared with non-null types must exist in the layout, since a null lookup fails the
 * assignment; the nullable ones may be absent.
 */
private fun bindViews(rootView: View): TwoTextRecyclerBinding {
    val root: FrameLayout = rootView.findViewById(R.id.fl_carousel_placeholder)
    val collapsingToolbarLayout: CollapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar)
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.app_bar_layout)
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val toolbarTitle: TextView = rootView.findViewById(R.id.toolbar_title)
    val textViewTitle: TextView = rootView.findViewById(R.id.pageTitle)
    val textViewSubTitle: TextView = rootView.findViewById(R.id.pageSubtitle)
    val imageViewConceptLogo: ImageView = rootView.findViewById(R.id.header_concept)
    val imageViewShareButton: ImageView = rootView.findViewById(R.id.header_share)
    val imageViewHotelBrand: ImageView = rootView.findViewById(R.id.header_hotel_brand_image)
    val constraintLayout: NestedScrollView = rootView.findViewById(R.id.scrollable_content)
    val heartCheck: CheckBox? = rootView.findViewById(R.id.heart_icon)
    val heartIcon: CheckBox? = rootView.findViewById(R.id.toolbar_heart)
    val recyclerview: TuiRecyclerView? = rootView.findViewById(R.id.base_recycler_list)
    val alertBannerView: AlertBannerView? = rootView.findViewById(R.id.alert_banner_view)
    return TwoTextRecyclerBinding(
        root = rootView,
        title = textViewTitle,
        subtitle = textViewSubTitle,
        recyclerview,
    )
}
