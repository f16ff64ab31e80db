/*
 * Binds a contact address section: a section title and a centre address. The two text views are
 * found once at construction, and a missing one throws NullPointerException naming its ID. onBind
 * casts the model and sets both texts, while bindPosition gives each an accessibility description
 * indexed by the row position.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.uimodels.ContactUsAddressUIModel
import app.ui.binding3.LinearTextPairBinding2

class ContactUsAddressViewHolder(view: View) : BaseViewHolder<Any>(view) {

    private val binding: LinearTextPairBinding2 = run bind@{
        // The address view is looked up before the title, so if both are missing the error names
        // the address view.
        var id = R.id.contacts_call_center_address
        run missing@{
            val contactsCallCenterAddress = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.section_title
            val sectionTitle = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return@bind LinearTextPairBinding2(view as LinearLayout, sectionTitle, contactsCallCenterAddress)
        }
        // A required child view is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: Any, listener: Listener) {
        // Other model types throw ClassCastException here.
        model as ContactUsAddressUIModel
        refreshPosition()
        binding.titleView.setText(model.sectionTitle)
        binding.valueView.setText(model.centerAddress)
    }

    override fun bindPosition(position: Int) {
        binding.titleView.setContentDescriptionIndexed(
            R.string.contacts_address_section_title,
            position
        )
        binding.valueView.setContentDescriptionIndexed(
            R.string.contacts_centre_address,
            position
        )
    }
}
