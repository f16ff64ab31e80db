package app.dispatch6

import android.view.View
import android.widget.AdapterView
import com.valraren.tda.components.account.norbetia.fragments.AddNorbeTiaFragment
import com.valraren.tda.components.authuser.viewmodels.AuthDropdownUiModel

/**
 * Item click listener shared by several lists; [kind] selects which handler runs for [target].
 * (R8 had merged it with a Brightcove ListDialogPreference listener, index 0, which is left to the
 * library.)
 */
class ItemClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Any code other than 1 only stores the raw position.
        when (kind) {
            1 -> {
                val model = target as AuthDropdownUiModel
                // position indexes choices directly, so the list must show the choices in the same
                // order. A position past the end throws.
                model.value = model.choices[position]
            }
            else -> {
                (target as AddNorbeTiaFragment).selectedSalutationIndex = position
            }
        }
    }
}
