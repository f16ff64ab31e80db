/*
 * Tells DiffUtil whether two list items are the same row and whether that row's content changed.
 */
package app.generic.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel

object GenericContentDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content comparison relies on the equals of the BaseViewModel instances.
        return (oldItem as BaseViewModel) == (newItem as BaseViewModel)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two items are the same row only if their id, collapsed flag and first text all match.
        // Toggling isCollapsed therefore counts as a different row, not a content change. Null
        // texts on both sides match, but an empty texts list makes first() throw
        // NoSuchElementException.
        return (oldItem as GenericContentUIModel).isCollapsed ==
            (newItem as GenericContentUIModel).isCollapsed
                && oldItem.id == newItem.id
                && oldItem.texts?.first() == newItem.texts?.first()
    }

}
