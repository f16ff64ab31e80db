/*
 * Tells DiffUtil how to compare allergen sections. Two sections count as the same item when both
 * title and allergen list match, and as unchanged when they are equal by equals.
 */
package valmelio.viewholder

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.menu.models.AllergensSection

object AllergensDiffCallback : DiffUtil.ItemCallback<AllergensSection>() {

    override fun areItemsTheSame(
        oldItem: AllergensSection,
        newItem: AllergensSection
    ): Boolean = oldItem.title == newItem.title &&
            oldItem.allergens == newItem.allergens

    override fun areContentsTheSame(
        oldItem: AllergensSection,
        newItem: AllergensSection
    ): Boolean = oldItem == newItem
}
