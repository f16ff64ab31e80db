/*
 * Both checks compare by string equality, so an edited string is treated as a different item,
 * never as a content change.
 */
package valmelio.viewholder

import androidx.recyclerview.widget.DiffUtil

internal object StringDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
