/*
 * Binds a room detail model into an info row: the title, the summary entries joined by newlines,
 * the long description, and one bullet view per feature appended to the content layout. The
 * binding is built once, when the holder is constructed, by looking up four child views. It throws
 * a NullPointerException naming the first view that is missing. Holders are reused, so each bind
 * first removes the bullets recorded in addedBullets by the previous bind. Only the current
 * model's features then remain, and the layout's own children are left in place.
 */
package com.valraren.tda.components.jalbelia.rooms.adapters.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomDetailUiModel
import app.ui.binding3.InfoRowBinding

class JalbeLiaRoomDetailViewHolder(itemView: View) :
    BaseViewHolder<Any>(itemView) {
    /**
     * missingId is advanced before each lookup, so the message names the view that failed. For
     * example, if featured_root and long_description exist but short_description does not, the
     * message names short_description.
     */
    val binding: InfoRowBinding = run {
        // Tracks the id of the first view that could not be found
        var missingId = R.id.featured_root
        val contentLayout =
            ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.featured_root)
        if (contentLayout != null) {
            missingId = R.id.long_description
            val firstText = ViewBindings.findChildViewById<TextView>(itemView, R.id.long_description)
            if (firstText != null) {
                // The item view itself must be a LinearLayout; any other root throws
                // ClassCastException here rather than the NullPointerException below.
                val root = itemView as LinearLayout
                missingId = R.id.short_description
                val secondText =
                    ViewBindings.findChildViewById<TextView>(itemView, R.id.short_description)
                if (secondText != null) {
                    missingId = R.id.title
                    val thirdText = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                    if (thirdText != null) {
                        return@run InfoRowBinding(root, contentLayout, firstText, secondText, thirdText)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    // Bullets added by the last bind, so the next bind can remove them.
    private val addedBullets = mutableListOf<View>()

    override fun onBind(item: Any, listener: BaseViewHolder.Listener) {
        // A null item or any type other than JalbeLiaRoomDetailUiModel fails this cast and throws.
        val uiModel: JalbeLiaRoomDetailUiModel =
            item as JalbeLiaRoomDetailUiModel
        refreshPosition()
        Sydalio.setText2(binding.thirdText, uiModel.title)
        // Each summary entry becomes its own line, so ["Sea view", "Balcony"] shows as two lines.
        Sydalio.setText2(binding.secondText, uiModel.summary.joinToString("\n"))
        Sydalio.setText2(binding.firstText, uiModel.longDescription)

        // Bullets are added after the views already in contentLayout; bullets from the previous
        // bind are removed first.
        addedBullets.forEach { binding.contentLayout.removeView(it) }
        addedBullets.clear()
        // With no features nothing is added, and after the removal above only the layout's own
        // views remain.
        if (uiModel.features.isNotEmpty()) {

            uiModel.features.forEach {
                binding.contentLayout.addView(
                    BulletListItem(itemView.context).apply {
                        id = View.generateViewId()
                        TextViewCompat.setTextAppearance(
                            this,
                            R.style.Body17Dark
                        )
                        setPadding(
                            context.resources.getDimension(R.dimen.dimen_6).toInt(),
                            context.resources.getDimension(R.dimen.dimen_4).toInt(),
                            context.resources.getDimension(R.dimen.dimen_6).toInt(),
                            0
                        )
                    }.also { bulletListItem ->
                        bulletListItem.applyBulletStyle(it)
                        // Recorded so that the next onBind removes exactly these views and no
                        // others.
                        addedBullets.add(bulletListItem)
                        bulletListItem.layoutParams = LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                        )
                    }
                )
            }
        }
    }
}
