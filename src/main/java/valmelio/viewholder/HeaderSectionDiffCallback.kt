/*
 * Tells DiffUtil how to compare header sections. Two headers count as the same item only when
 * category id, product id and title all match, and as unchanged when they are equal by equals.
 */
package valmelio.viewholder

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.menu.models.HeaderSection

object HeaderSectionDiffCallback : DiffUtil.ItemCallback<HeaderSection>() {

    override fun areItemsTheSame(
        oldItem: HeaderSection,
        newItem: HeaderSection
    ): Boolean = oldItem.categoryId == newItem.categoryId &&
            oldItem.productId == newItem.productId &&
            oldItem.title == newItem.title

    override fun areContentsTheSame(
        oldItem: HeaderSection,
        newItem: HeaderSection
    ): Boolean = oldItem == newItem
}
