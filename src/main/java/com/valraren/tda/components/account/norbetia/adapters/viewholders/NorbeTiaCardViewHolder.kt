/*
 * Shows one travel companion as a clickable card in a list. The init block looks up the
 * date-of-birth and name text views once per holder and wraps them with the card in a binding.
 * bindPosition gives each view a content description indexed by the list position, and onBind
 * fills in both texts and sends card taps to the listener.
 */
package com.valraren.tda.components.account.norbetia.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.norbetia.uimodels.NorbeTiaCardUiModel
import app.ui.binding3.CardsTextBinding

/**
 * ViewHolder showing a travel companion as a card with name and date of birth.
 */
class NorbeTiaCardViewHolder(view: View) : BaseViewHolder<NorbeTiaCardUiModel>(view) {

    private val binding: CardsTextBinding

    // Binds the card's child views, failing when a required one is missing.
    init {
        val card = view as CardView
        // missingId starts as the date-of-birth ID and switches to the name ID only after the
        // date-of-birth view is found. The exception therefore names the first lookup that failed,
        // for example the name view when only that one is missing.
        var missingId = R.id.travel_companion_dob
        val dobText = ViewBindings.findChildViewById<TextView>(view, R.id.travel_companion_dob)
        var nameText: TextView? = null
        if (dobText != null) {
            missingId = R.id.travel_companion_name
            nameText = ViewBindings.findChildViewById(view, R.id.travel_companion_name)
        }
        if (dobText == null || nameText == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The card is passed as both the root and firstCard. The date-of-birth view becomes
        // firstText and the name view becomes secondText, which matches how onBind fills them.
        binding = CardsTextBinding(card, card, dobText, nameText)
    }

    override fun bindPosition(position: Int) {
        binding.firstCard.setContentDescriptionIndexed(
            R.string.travel_companion_card_root,
            position
        )
        binding.secondText.setContentDescriptionIndexed(
            R.string.travel_companion_card_name,
            position
        )
        binding.firstText.setContentDescriptionIndexed(
            R.string.travel_companion_card_dob,
            position
        )
    }

    override fun onBind(
        model: NorbeTiaCardUiModel,
        listener: BaseViewHolder.Listener
    ) {
        refreshPosition()
        // Null parts become empty strings while the separating spaces stay, so a null title with
        // first name A and last name B gives " A B".
        Sydalio.setText2(
            binding.secondText,
            "${model.title.orEmpty()} ${model.firstName.orEmpty()} ${model.lastName.orEmpty()}"
        )
        val born = stringProvider.getString(R.string.customer_account_travel_companion_born)
        val placeholder = stringProvider.getString(R.string.customer_account_travel_companion_born_placeholder)
        // A missing date of birth shows the placeholder. Otherwise the born label is joined to the
        // date with no separator added.
        Sydalio.setText2(binding.firstText, model.dateOfBirth?.let { born + it } ?: placeholder)
        // Taps are debounced by the delay resource, and each accepted tap is reported through
        // onModelTertiary with the bound model.
        binding.firstCard.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelTertiary(model)
        }
    }
}
