/*
 * Opens a popup menu, anchored to the clicked view, that holds a single remove item with the given
 * label. Choosing the item hands the bound card model to the listener's tertiary action. The item
 * id is the holder's position, and the same id is used to look the item up again so it can get an
 * accessibility description before the menu shows.
 */
package account.viewholders

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuItemCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel

class BookingMenuClickListener(
    private val holder: BookingCardViewHolder,
    private val removeMenuItemLabel: String,
    private val listener: BaseViewHolder.Listener,
    private val model: GroupCardUiModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupMenu =
            PopupMenu(
                ContextThemeWrapper(
                    holder.itemView.context,
                    R.style.PopupMenuStyle
                ),
                v,
                Gravity.END
            )

        // The item id is holder.position, and findItem below relies on that same id.
        popupMenu.menu.add(
            Menu.NONE,
            holder.position,
            Menu.NONE,
            removeMenuItemLabel
        )
        // Any item click hands this card's model to the listener as its tertiary (remove) action.
        // Returning true marks the click consumed.
        popupMenu.setOnMenuItemClickListener { item ->
            listener.onModelTertiary(model)
            true
        }
        val item = popupMenu.menu.findItem(holder.position)
        // Gives the remove item its own accessibility text, separate from its visible label.
        MenuItemCompat.setContentDescription(
            item,
            holder.getResString(R.string.booking_card_destination_menu_remove)
        )
        popupMenu.show()
    }
}
