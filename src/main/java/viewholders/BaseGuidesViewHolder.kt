package viewholders

import android.view.View
import com.valraren.tda.components.guides.uimodels.guides.RegionUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * Base of the guides rows that select a region. Region clicks reach the bound listener only when
 * it is a [Listener].
 */
abstract class BaseGuidesViewHolder<in T : Any>(view: View) : BaseViewHolder<T>(view) {

    /**
     * Re-applies the position-based content (accessibility descriptions) for the current row.
     */
    fun bindCurrentPosition() = refreshPosition()

    /**
     * The string [resId] with each placeholder pattern of [replacements] replaced by its value.
     */
    fun getReplacedString(resId: Int, vararg replacements: Pair<String, String>): String =
        getFormattedPairsString(resId, *replacements)

    interface Listener {
        fun onRegionClick(model: RegionUiModel, position: Int)
    }
}
