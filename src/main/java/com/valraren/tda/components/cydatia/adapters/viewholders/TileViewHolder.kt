/*
 * Binds a menu tile drawn by a CydaTiaItemView. onBind sets the label, badge, icon and tap
 * handling from the model. bindPosition numbers the tile, text and icon descriptions by adapter
 * position.
 */
package com.valraren.tda.components.cydatia.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.cydatia.models.ui.CydaTiaTileUiModel
import com.valraren.tda.components.cydatia.views.CydaTiaItemView

/**
 * The item view itself must be a CydaTiaItemView, or construction throws.
 */
class TileViewHolder(view: View) :
    BaseViewHolder<CydaTiaTileUiModel>(view) {

    private val binding = view as CydaTiaItemView

    override fun onBind(model: CydaTiaTileUiModel, listener: Listener) {
        refreshPosition()

        with(binding) {
            setText(model.label)
            // A safe cast: with any other listener type the tap is silently ignored instead of
            // throwing.
            setDebouncedClickListener(R.integer.delay_1000_millis) {
                (listener as? CydaTiaInteractionListener)?.onTileTargetClicked(model.target)
            }
            setNewMessageBadgeVisibility(model.isBadgeVisible)
            // A null icon id hides the icon view instead of setting an image.
            model.iconResId?.let { res -> setIcon(res) } ?: binding.cydaTiaItemIcon.hide()
        }
    }

    override fun bindPosition(position: Int) {
        with(binding) {
            // The same position index is passed to all three description strings.
            contentDescription = getIndexedString(R.string.trip_dashboard_item_menu, position)
            setTextContentDescription(getIndexedString(R.string.trip_dashboard_item_menu_text, position))
            setIconContentDescription(getIndexedString(R.string.trip_dashboard_item_menu_icon, position))
        }
    }
}
