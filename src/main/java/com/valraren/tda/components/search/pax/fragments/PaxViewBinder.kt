/*
 * Builds the fragment's view binding from an inflated root by looking up every required child by
 * id, and throws as soon as one is absent. Lookups run in a fixed order, and each hit opens the
 * next nested level. Before each lookup, the id being searched is stored in id (root level) or
 * innerId (inside the included passenger-count block). When a lookup returns null, control falls
 * out of the nested ifs to a throw that names exactly that id. The finished PaxFragmentBinding is
 * returned from the innermost level.
 */
package com.valraren.tda.components.search.pax.fragments

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.EmptyStateView
import databinding.AppBarBinding
import databinding.ButtonPairBinding
import databinding.PaxFragmentBinding
import app.ui.binding3.PaxIncludedContentBinding

/**
 * Stateless singleton usable wherever a (View) -> PaxFragmentBinding is expected;
 * AbstractPaxFragment hands it to its viewBinding delegate. All working state lives in locals
 * inside invoke.
 */
internal object PaxViewBinder : (View) -> PaxFragmentBinding {
    /**
     * view is expected to be the root inflated from pax_fragment. A missing child ends in
     * NullPointerException with its resource name, while a child or root of the wrong type fails
     * an explicit cast with ClassCastException instead.
     */
    override fun invoke(view: View): PaxFragmentBinding {
        // id is preset to the first root-level id, so if the app bar lookup fails, the throw at
        // the bottom reports app_bar_layout.
        var id = R.id.app_bar_layout
        // ViewBindings.findChildViewById searches the children of the given parent for the id and
        // returns null when none matches; every branch below depends on that null.
        val appBarLayout: View? = ViewBindings.findChildViewById(view, R.id.app_bar_layout)
        // Each successful check wraps all later lookups, so a single miss skips everything after
        // it and goes straight to the matching throw.
        if (appBarLayout != null) {
            // The app bar gets its own nested binding; the fragment reaches its toolbar through
            // appBarLayout.toolbar.toolbar.
            val appBarBinding: AppBarBinding = AppBarBinding.bind(appBarLayout)
            // id is updated before each lookup and never after, so at any throw it holds the id
            // that was just searched and not found. For example, if done_divider is missing, id is
            // done_divider and the bottom throw names it.
            id = R.id.done_button
            val doneButton: View? = ViewBindings.findChildViewById(view, R.id.done_button)
            if (doneButton != null) {
                // Unlike the typed lookups below, the done button is found as a plain View and
                // then cast.
                val primaryButton = doneButton as MaterialButton
                // The same button is passed as both the root and the primary button of
                // ButtonPairBinding; the fragment reads it as doneButton.primaryButton.
                val buttonPairBinding = ButtonPairBinding(primaryButton, primaryButton)
                id = R.id.done_divider
                // The divider stays a plain View; the fragment only shows or hides it in
                // setLoading.
                val doneDivider: View? = ViewBindings.findChildViewById(view, R.id.done_divider)
                if (doneDivider != null) {
                    id = R.id.empty_state_view
                    // Typed lookup: the expected type comes from the declared variable type. This
                    // is the view setLoading binds the error config into.
                    val emptyStateView: EmptyStateView? =
                        ViewBindings.findChildViewById(view, R.id.empty_state_view)
                    if (emptyStateView != null) {
                        // Last root-level id before the included block, so a missing included root
                        // is reported as pax_included_content by the bottom throw.
                        id = R.id.pax_included_content
                        val paxIncludedContent: View? =
                            ViewBindings.findChildViewById(view, R.id.pax_included_content)
                        if (paxIncludedContent != null) {
                            // The included root must be a LinearLayout; it becomes the root
                            // argument of PaxIncludedContentBinding.
                            val includedLayout = paxIncludedContent as LinearLayout
                            // innerId tracks lookups inside the included block separately from id.
                            // Misses there are reported by the throw that closes this block,
                            // resolved through the included view's resources.
                            var innerId = R.id.pax_adults_add
                            val adultsAdd: ImageView? =
                                ViewBindings.findChildViewById(paxIncludedContent, R.id.pax_adults_add)
                            if (adultsAdd != null) {
                                innerId = R.id.pax_adults_container
                                // The adults container is only checked for presence; no reference
                                // to it is kept or passed into the binding.
                                if (ViewBindings.findChildViewById<ConstraintLayout>(
                                        paxIncludedContent,
                                        R.id.pax_adults_container,
                                    ) != null
                                ) {
                                    // Adults row lookups follow: count text, minus button,
                                    // heading, then tip, each only after the previous one was
                                    // found.
                                    innerId = R.id.pax_adults_num
                                    val adultsNum: TextView? =
                                        ViewBindings.findChildViewById(paxIncludedContent, R.id.pax_adults_num)
                                    if (adultsNum != null) {
                                        innerId = R.id.pax_adults_remove
                                        val adultsRemove: ImageView? =
                                            ViewBindings.findChildViewById(paxIncludedContent, R.id.pax_adults_remove)
                                        // This is the view the fragment's adultsRemove getter
                                        // returns and disables when the adult count is zero.
                                        if (adultsRemove != null) {
                                            innerId = R.id.pax_adults_tv
                                            val adultsTv: TextView? =
                                                ViewBindings.findChildViewById(paxIncludedContent, R.id.pax_adults_tv)
                                            // Receives the adults heading in applyStrings.
                                            if (adultsTv != null) {
                                                innerId = R.id.pax_adults_tv_tip
                                                val adultsTvTip: TextView? = ViewBindings.findChildViewById(
                                                    paxIncludedContent,
                                                    R.id.pax_adults_tv_tip,
                                                )
                                                if (adultsTvTip != null) {
                                                    // The alert text view that showError toggles and
                                                    // fills.
                                                    innerId = R.id.pax_alert
                                                    val paxAlert: TextView? =
                                                        ViewBindings.findChildViewById(paxIncludedContent, R.id.pax_alert)
                                                    if (paxAlert != null) {
                                                        // The list the fragment fills through PaxAgeAdapter
                                                        // and scrolls in notifyAgeNotSet.
                                                        innerId = R.id.pax_child_rv
                                                        val paxChildRv: RecyclerView? = ViewBindings.findChildViewById(
                                                            paxIncludedContent,
                                                            R.id.pax_child_rv,
                                                        )
                                                        if (paxChildRv != null) {
                                                            innerId = R.id.pax_children_add
                                                            val childrenAdd: ImageView? = ViewBindings.findChildViewById(
                                                                paxIncludedContent,
                                                                R.id.pax_children_add,
                                                            )
                                                            if (childrenAdd != null) {
                                                                // Like the adults container, the children container
                                                                // must exist but is not kept.
                                                                innerId = R.id.pax_children_container
                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                                        paxIncludedContent,
                                                                        R.id.pax_children_container,
                                                                    ) != null
                                                                ) {
                                                                    // Children row lookups mirror the adults ones, with
                                                                    // an extra title that setPassengersPresent shows or
                                                                    // hides.
                                                                    innerId = R.id.pax_children_num
                                                                    val childrenNum: TextView? =
                                                                        ViewBindings.findChildViewById(
                                                                            paxIncludedContent,
                                                                            R.id.pax_children_num,
                                                                        )
                                                                    if (childrenNum != null) {
                                                                        innerId = R.id.pax_children_remove
                                                                        val childrenRemove: ImageView? =
                                                                            ViewBindings.findChildViewById(
                                                                                paxIncludedContent,
                                                                                R.id.pax_children_remove,
                                                                            )
                                                                        if (childrenRemove != null) {
                                                                            innerId = R.id.pax_children_title
                                                                            val childrenTitle: TextView? =
                                                                                ViewBindings.findChildViewById(
                                                                                    paxIncludedContent,
                                                                                    R.id.pax_children_title,
                                                                                )
                                                                            if (childrenTitle != null) {
                                                                                innerId = R.id.pax_children_tv
                                                                                val childrenTv: TextView? =
                                                                                    ViewBindings.findChildViewById(
                                                                                        paxIncludedContent,
                                                                                        R.id.pax_children_tv,
                                                                                    )
                                                                                if (childrenTv != null) {
                                                                                    innerId = R.id.pax_children_tv_tip
                                                                                    val childrenTvTip: TextView? =
                                                                                        ViewBindings.findChildViewById(
                                                                                            paxIncludedContent,
                                                                                            R.id.pax_children_tv_tip,
                                                                                        )
                                                                                    if (childrenTvTip != null) {
                                                                                        // pax_divider is required but, like the two
                                                                                        // containers, is not stored in the binding.
                                                                                        innerId = R.id.pax_divider
                                                                                        val paxDivider: View? =
                                                                                            ViewBindings.findChildViewById(
                                                                                                paxIncludedContent,
                                                                                                R.id.pax_divider,
                                                                                            )
                                                                                        if (paxDivider != null) {
                                                                                            // Arguments are positional: root, then the five
                                                                                            // adults views, the alert, the list, and the six
                                                                                            // children views, fourteen in all. The two
                                                                                            // containers and the divider are absent.
                                                                                            val pax_included_content =
                                                                                                PaxIncludedContentBinding(
                                                                                                    includedLayout,
                                                                                                    adultsAdd,
                                                                                                    adultsNum,
                                                                                                    adultsRemove,
                                                                                                    adultsTv,
                                                                                                    adultsTvTip,
                                                                                                    paxAlert,
                                                                                                    paxChildRv,
                                                                                                    childrenAdd,
                                                                                                    childrenNum,
                                                                                                    childrenRemove,
                                                                                                    childrenTitle,
                                                                                                    childrenTv,
                                                                                                    childrenTvTip,
                                                                                                )
                                                                                            // Back to root-level lookups, so id is updated
                                                                                            // rather than innerId, and a miss is reported by the
                                                                                            // throw just below rather than the inner one.
                                                                                            id = R.id.pax_progress_bar
                                                                                            val pax_progress_bar: ContentLoadingProgressBar? =
                                                                                                ViewBindings.findChildViewById(
                                                                                                    view,
                                                                                                    R.id.pax_progress_bar,
                                                                                                )
                                                                                            if (pax_progress_bar != null) {
                                                                                                id = R.id.scroll_view_pax
                                                                                                val scroll_view_pax: NestedScrollView? =
                                                                                                    ViewBindings.findChildViewById(
                                                                                                        view,
                                                                                                        R.id.scroll_view_pax,
                                                                                                    )
                                                                                                if (scroll_view_pax != null) {
                                                                                                    // Reached only when every required view was found.
                                                                                                    // The root is cast to ConstraintLayout, so any other
                                                                                                    // root type fails with ClassCastException.
                                                                                                    return PaxFragmentBinding(
                                                                                                        view as ConstraintLayout,
                                                                                                        appBarBinding,
                                                                                                        buttonPairBinding,
                                                                                                        doneDivider,
                                                                                                        emptyStateView,
                                                                                                        pax_included_content,
                                                                                                        pax_progress_bar,
                                                                                                        scroll_view_pax,
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                            // Reached only when the progress bar or the scroll
                                                                                            // view is missing, so id holds pax_progress_bar or
                                                                                            // scroll_view_pax. The message uses the full
                                                                                            // resource name in package:type/entry form.
                                                                                            throw NullPointerException(
                                                                                                "Missing required view with ID: "
                                                                                                    .plus(view.resources.getResourceName(id)),
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when any lookup inside the included block fails; the name
                            // comes from innerId. For example, it reports pax_adults_num when that
                            // text view is missing, even though every root-level view before it
                            // was found.
                            throw NullPointerException(
                                "Missing required view with ID: "
                                    .plus(paxIncludedContent.resources.getResourceName(innerId)),
                            )
                        }
                    }
                }
            }
        }
        // Reached when a root-level lookup before the included block fails. id then holds
        // whichever of app_bar_layout, done_button, done_divider, empty_state_view or
        // pax_included_content was set last.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id)),
        )
    }
}
