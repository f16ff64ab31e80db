/*
 * DiffUtil callback that treats two items as the same item when their hash codes are equal. It
 * compares contents with equals only when both items are PickupDetailUiModel.
 */
package app.pickup

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel

internal object PickupDetailDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        oldItem.hashCode() == newItem.hashCode()

    /**
     * Any pair that is not two PickupDetailUiModel instances is always reported as changed
     * content.
     */
    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean =
        if (oldItem is PickupDetailUiModel && newItem is PickupDetailUiModel) oldItem == newItem else false
}
