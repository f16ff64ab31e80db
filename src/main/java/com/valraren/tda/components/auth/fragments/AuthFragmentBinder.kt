/*
 * Builds the authentication screen's view binding from an inflated root by looking up each
 * required child in a fixed order and failing fast on the first one that is absent. missingId is
 * moved forward just before each lookup, so when a lookup returns null the nested ifs fall through
 * to the throw carrying the ID of exactly that view. The loading overlay and the toolbar are only
 * checked for presence and are not passed to the binding's constructor.
 */
package com.valraren.tda.components.auth.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.databinding.AuthenticationFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding

internal object AuthFragmentBinder : Function1<View, AuthenticationFragmentBinding> {
    override fun invoke(root: View): AuthenticationFragmentBinding {
        var missingId = R.id.alert_banner_view
        val alertBannerView = ViewBindings.findChildViewById<AlertBannerView>(root, R.id.alert_banner_view)
        if (alertBannerView != null) {
            missingId = R.id.base_recycler_list
            val baseRecyclerList = ViewBindings.findChildViewById<TuiRecyclerView>(root, R.id.base_recycler_list)
            if (baseRecyclerList != null) {
                missingId = R.id.content_loading_overlay
                if (ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(
                        root,
                        R.id.content_loading_overlay
                    ) != null
                ) {
                    // The root itself must be a ConstraintLayout; any other root type ends in a
                    // ClassCastException here instead of the missing-view error.
                    val constraint = root as ConstraintLayout
                    missingId = R.id.snackbarPosition
                    val snackbarPosition = ViewBindings.findChildViewById<CoordinatorLayout>(root, R.id.snackbarPosition)
                    if (snackbarPosition != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                        if (toolbar != null) {
                            // The generated bind call throws if the toolbar's own required
                            // children are missing; its returned binding is not kept.
                            ToolbarBinding.bind(toolbar)
                            return AuthenticationFragmentBinding(
                                constraint,
                                alertBannerView,
                                baseRecyclerList,
                                snackbarPosition
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form, so a missing recycler yields a
        // message ending in ":id/base_recycler_list".
        val resource = root.resources.getResourceName(missingId)
        throw NullPointerException(
            "Missing required view with ID: ".plus(resource)
        )
    }
}
