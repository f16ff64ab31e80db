/*
 * Tells DiffUtil how to compare description sections. Two sections count as the same item when
 * description and product code both match, and as unchanged when they are equal by equals.
 */
package valmelio.viewholder

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.menu.models.DescriptionSection

object DescriptionSectionDiffCallback : DiffUtil.ItemCallback<DescriptionSection>() {

    override fun areItemsTheSame(
        oldItem: DescriptionSection,
        newItem: DescriptionSection
    ): Boolean = oldItem.description == newItem.description &&
            oldItem.productCode == newItem.productCode

    override fun areContentsTheSame(
        oldItem: DescriptionSection,
        newItem: DescriptionSection
    ): Boolean = oldItem == newItem
}
