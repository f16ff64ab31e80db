package com.valraren.tda.components.hotel.servicelevel.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding3.SingleTextBinding

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.servicelevel.uimodels.ValleZaSpokenLanguagesUiModel

class SpokenLanguagesViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: SingleTextBinding

    init {
        // The icon is only required to be present; it is not bound.
        view.requireChildView<ImageView>(R.id.detail_icon)
        val title: TextView = view.requireChildView(R.id.title)
        // Construction fails if the root is not a ConstraintLayout or the title is missing, so
        // layout changes surface when the holder is created.
        binding = SingleTextBinding(view as ConstraintLayout, title)
    }

    override fun onBind(item: Any, listener: Listener) {
        // Throws ClassCastException if any other model type is bound to this holder.
        val model = item as ValleZaSpokenLanguagesUiModel
        refreshPosition()

        with(binding) {
            Sydalio.setText2(text, model.text)
        }
    }
}

/** Finds a required child view, failing the way generated view bindings do when it is missing. */
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
