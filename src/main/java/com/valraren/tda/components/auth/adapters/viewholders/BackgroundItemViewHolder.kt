/*
 * Renders a background tile in the list that cannot be clicked. Construction checks the inflated
 * layout and keeps only the icon view. bind casts the item to its background UI model, disables
 * the row and shows the model's icon. bindPosition labels the row and its icon with accessibility
 * text that includes the position. The binding is built once per holder, so a layout that lacks
 * any of the checked views fails when the holder is created rather than at bind time.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherBackgroundItemUiModel
import databinding.ItemAuthenticationBackgroundBinding

class BackgroundItemViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Checks that all of the layout's views exist, failing with the id of the first missing one
    val binding: ItemAuthenticationBackgroundBinding = run {
        // missingId is moved on before each lookup, so when a lookup returns null it already names
        // that view. For example, if the card and the icon exist but the first label does not, the
        // error reports the label's id.
        var missingId = R.id.card
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card) != null) {
            missingId = R.id.fake_trip_dashboard_item_icon
            val fakeCydaTiaItemIcon =
                ViewBindings.findChildViewById<ImageView>(view, R.id.fake_trip_dashboard_item_icon)
            if (fakeCydaTiaItemIcon != null) {
                missingId = R.id.fake_trip_dashboard_item_label
                if (ViewBindings.findChildViewById<View>(view, R.id.fake_trip_dashboard_item_label) != null) {
                    missingId = R.id.fake_trip_dashboard_item_label_two
                    if (ViewBindings.findChildViewById<View>(view, R.id.fake_trip_dashboard_item_label_two) != null) {
                        missingId = R.id.guideline3
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3) != null) {
                            missingId = R.id.overlay
                            if (ViewBindings.findChildViewById<View>(view, R.id.overlay) != null) {
                                // Only the root and the icon go into the binding; the other views
                                // are checked for presence but not kept.
                                return@run ItemAuthenticationBackgroundBinding(
                                    view as RelativeLayout,
                                    fakeCydaTiaItemIcon
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(data: Any, listener: BaseViewHolder.Listener) {
        // An item of any other type makes this cast throw ClassCastException.
        val model = data as AuthenticationLauncherBackgroundItemUiModel
        refreshPosition()
        with(itemView) {
            isClickable = false
            isEnabled = false
        }

        with(binding) {
            fakeCydaTiaItemIcon.setImageResource(model.icon)
        }
    }

    override fun bindPosition(position: Int) {
        itemView.contentDescription = getIndexedString(R.string.trip_dashboard_item_menu, position)
        binding.fakeCydaTiaItemIcon.setContentDescriptionIndexed(
            R.string.authentication_background_item_icon,
            position,
        )
    }
}
