/*
 * Holds one option row. The binding is built once when the holder is created, and bind fills the
 * icon, title and accessibility text for the current option. Taps are routed to the callback
 * passed in by OptionsAdapter.
 */
package com.valraren.tda.landetec.ui.bottomsheetoptions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.BottomSheetOptionBinding

/**
 * ViewHolder for options in bottom sheet options fragment.
 * */
class OptionViewHolder(
    view: View,
    private val onOptionChosen: (BottomSheetOption) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Runs during construction, so a layout lacking share_icon or share_text throws at once; id
     * names the lookup that failed. The root must be a ConstraintLayout.
     */
    private val viewBinding: BottomSheetOptionBinding = run {
        var id = ViewIds.share_icon
        val shareIcon = ViewBindings.findChildViewById<ImageView>(view, ViewIds.share_icon)
        if (shareIcon != null) {
            id = ViewIds.share_text
            val shareText = ViewBindings.findChildViewById<TextView>(view, ViewIds.share_text)
            if (shareText != null) {
                return@run BottomSheetOptionBinding(view as ConstraintLayout, shareIcon, shareText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private val stringProvider by lazy { ResourceHolder.stringProvider }

    /**
     * Method that handle fill items.
     * */
    fun bind(bottomSheetOption: BottomSheetOption) {
        with(viewBinding) {
            // An icon resource of -1 means the option has no icon
            shareIcon.setErrorVisibility(isVisible = bottomSheetOption.iconRes != -1)
            if (bottomSheetOption.iconRes != -1) {
                shareIcon.setImageResource(bottomSheetOption.iconRes)
            }
            shareIcon.tag = bottomSheetOption.iconRes
            // title is a string resource id resolved through the shared string provider.
            shareText.text = stringProvider.getString(bottomSheetOption.title)
            // The text view and the whole row both get a description built from the option's
            // resource and the row's current adapter position.
            shareText.setContentDescriptionIndexed(
                bottomSheetOption.contentDescriptionRes,
                bindingAdapterPosition,
            )
            // The listener is replaced on every bind, so a recycled holder reports the option it
            // now shows, not one it showed before.
            itemView.setOnClickListener {
                onOptionChosen.invoke(bottomSheetOption)
            }
            itemView.setContentDescriptionIndexed(
                bottomSheetOption.contentDescriptionRes,
                bindingAdapterPosition,
            )
        }
    }

}
