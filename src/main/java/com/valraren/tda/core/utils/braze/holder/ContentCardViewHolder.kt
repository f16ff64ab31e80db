/*
 * Shows a ContentCardUiModel as a title and description pair. onBind and onRebind apply the same
 * title text, pixel font size, description text and gravity. bindPosition sets content
 * descriptions built from string resources and the position.
 */
package com.valraren.tda.core.utils.braze.holder

import android.util.TypedValue
import android.view.View
import app.ui.binding3.TwoTextBinding4
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel

class ContentCardViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: TwoTextBinding4 = TwoTextBinding4.bind(view)

    override fun onBind(item: Any, listener: Listener) {
        // The item must be a ContentCardUiModel, or the cast throws a ClassCastException.
        val content = item as ContentCardUiModel
        refreshPosition()
        binding.secondText.setStringOrHide(content.title)
        // titleFontSize is taken as raw pixels, not sp, so 48f is 48 pixels on any screen density.
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.titleFontSize)
        Sydalio.setText2(binding.firstText, content.description)

        // The same gravity goes to both views so title and description line up alike.
        binding.secondText.gravity = content.textGravity
        binding.firstText.gravity = content.textGravity
    }

    override fun onRebind(item: Any?, listener: Listener) {
        // With a nullable cast, a null item only refreshes the position and changes no text.
        val content = item as ContentCardUiModel?
        refreshPosition()
        content?.let {

            with(binding.secondText) {
                setStringOrHide(it.title)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it.titleFontSize)
                gravity = it.textGravity
            }

            with(binding.firstText) {
                Sydalio.setText2(this, it.description)
                gravity = it.textGravity
            }
        }
    }

    override fun bindPosition(position: Int) {
        // Each view gets a description made from its own resource plus the row position.
        binding.secondText.contentDescription =
            getIndexedString(R.string.braze_content_card_title, position)
        binding.firstText.contentDescription =
            getIndexedString(R.string.braze_content_card_description, position)
    }
}
