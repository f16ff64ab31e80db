/*
 * Shows a list of TdaChatMessageUiModel items as important-message rows and reports taps on a row
 * to an optional callback. ListAdapter diffs submitted lists with ChatMessageDiffCallback, and
 * each bind hands the row's model to ImportantMessageViewHolder and sets a debounced click handler
 * that passes that same model on.
 */
package com.valraren.tda.components.messages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.components.messages.adapter.viewholders.ImportantMessageViewHolder
import com.valraren.tda.components.messages.uimodels.TdaChatMessageUiModel
import viewbinding.ImportantMessagesListItemBinding

@Suppress("FunctionOnlyReturningConstant")
class ChatMessageAdapter @JvmOverloads constructor(
    private val listener: ((TdaChatMessageUiModel) -> Unit)? = null
) : ListAdapter<TdaChatMessageUiModel, RecyclerView.ViewHolder>(
    ChatMessageDiffCallback
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImportantMessageViewHolder).apply {
            val data = currentList[position]
            onBind(data)
            // Set on every bind because rows are recycled: the handler must hold the model now
            // shown, not the one from an earlier position.
            itemView.setDebouncedClickListener(R.integer.delay_1000_millis) {
                // With no listener passed to the constructor, taps do nothing.
                this@ChatMessageAdapter.listener?.invoke(data)
            }
        }
    }

    /**
     * The model type only splits rows into separate recycling pools; onCreateViewHolder ignores it
     * and builds the same holder for every type.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ImportantMessageViewHolder(
            ImportantMessagesListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
