package app.dispatch6

import android.view.View
import android.widget.AdapterView
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel

/**
 * Item click listener shared by several lists; [a] selects which handler runs for [b]. (R8 had
 * merged it with a Brightcove ListDialogPreference listener, index 0, which is left to the library.)
 */
class ItemClickDispatcher(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Any code other than 1 only stores the raw position.
        when (a) {
            1 -> {
                val model = b as AuthDropdownUiModel
                // position indexes choices directly, so the list must show the choices in the same
                // order. A position past the end throws.
                model.value = model.choices[position]
            }
            else -> {
                (b as AddNorbeTiaFragment).selectedSalutationIndex = position
            }
        }
    }
}
