package com.brightcove.player.captioning.preferences

import android.view.View
import android.widget.AdapterView
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel

/**
 * Item click listener shared by several lists; [a] selects which handler runs for [b].
 */
class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Any code other than 0 or 1 only stores the raw position.
        when (a) {
            0 -> ListDialogPreference.a(b as ListDialogPreference, parent, view, position, id)
            1 -> {
                val model = b as AuthDropdownUiModel
                // position indexes options directly, so the list must show the options in the same
                // order. A position past the end throws.
                model.selectedOption = model.options[position]
            }
            else -> {
                (b as AddNorbeTiaFragment).selectedPosition = position
            }
        }
    }
}
