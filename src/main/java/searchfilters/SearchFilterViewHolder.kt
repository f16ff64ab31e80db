package searchfilters

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel

/**
 * A basic filter ViewHolder class. It has methods to bind the title and each kind of filter model.
 */
abstract class SearchFilterViewHolder : BaseViewHolder.Listener() {
    /**
     * Each filter model kind has its own bind method, so adding a new kind means adding an
     * abstract method every subclass must implement.
     */
    abstract fun bindTitle(title: String)
    abstract fun bindCheckBox(item: CheckBoxItemModel)
    abstract fun bindSlider(item: SliderModel)
    abstract fun bindToggleSwitch(item: ToggleSwitchButtonModel)
    abstract fun bindRating(item: RatingModel)
}
