/*
 * Lets DiffUtil match field models by section, key and type, and treats their contents as
 * unchanged only when equals holds.
 */
package fields.form

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.fields.models.BaseFieldUIModel

class FieldDiffCallback : DiffUtil.ItemCallback<BaseFieldUIModel>() {

    override fun areContentsTheSame(oldItem: BaseFieldUIModel, newItem: BaseFieldUIModel) =
        oldItem == newItem

    /**
     * If the type changes while the key stays the same, the row counts as a different item, so it
     * is removed and inserted rather than rebound.
     */
    override fun areItemsTheSame(oldItem: BaseFieldUIModel, newItem: BaseFieldUIModel): Boolean {
        return oldItem.section == newItem.section &&
            oldItem.key == newItem.key &&
            oldItem.type == newItem.type
    }
}
