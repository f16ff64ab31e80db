/*
 * Shows one "what to do" entry: a title and an icon, where tapping the row hands the model to the
 * binder. The title goes through setStringOrHide, and the icon is made visible on every bind
 * before its drawable is set. bindPosition gives the title and icon content descriptions indexed
 * by position. The private extension properties at the end of the file map the names used here
 * onto the binding's own view fields.
 */
package com.valraren.tda.components.alrania.adapters.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.alrania.uimodels.DestinationWhatToDoItemUiModel
import app.destination2.AlraNiaBinder
import app.ui.binding3.GuideItemBinding

class DestinationWhatToDoViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: GuideItemBinding = GuideItemBinding.bind(view)

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        val uiModel = item as DestinationWhatToDoItemUiModel
        refreshPosition()
        binding.itemTitle.setStringOrHide(uiModel.name)
        binding.guidesItemIcon.show()
        // The icon is a drawable resource id resolved with the holder's context; an id that does
        // not exist makes ContextCompat.getDrawable throw Resources.NotFoundException.
        binding.guidesItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, uiModel.icon))

        // Listeners that are not a AlraNiaBinder get no callback, so the tap is
        // ignored. Repeated taps are debounced.
        itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // The type check runs when the row is tapped, not when it is bound.
            if (listener is AlraNiaBinder) {
                listener.bindWhatToDo(uiModel)
            }
        }
    }

    override fun bindPosition(position: Int) {
        binding.itemTitle.setContentDescriptionIndexed( R.string.destination_list_item_title, position)
        binding.guidesItemIcon.setContentDescriptionIndexed( R.string.destination_list_item_icon, position)
    }
}

// The views under the names of their ids (GuideItemBinding looks them up by these ids).
private val GuideItemBinding.guidesItemIcon get() = iconView
private val GuideItemBinding.itemTitle get() = titleView
