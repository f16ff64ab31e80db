/*
 * Shows the boarding pass's QR code panel in a list row. init finds five required child views and
 * packs them into a generic InfoPanelBinding, and the private extension properties at the end of
 * the file read those fields back under the names of their ids. onBind casts the model to
 * QrCodeUiModel and sets the save button's state and click action and the disclaimer text. It then
 * shows either the QR bitmap or the no-pass warning, and the banner only if it has text.
 * bindPosition sets indexed content descriptions on the same five views.
 */
package com.valraren.tda.components.boardingpass.adapters.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.boardingpass.uimodels.QrCodeUiModel
import app.ui.binding3.DoubleFrameBinding
import app.ui.binding3.InfoPanelBinding

class QrCodeViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: InfoPanelBinding

    init {
        // Binds the views by hand and fails on the first required view that is missing.
        var id = R.id.banner
        binding = run bind@{
            val banner = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_detail_outscope_disclaimer_label
            val mbpDetailOutscopeDisclaimerLabel =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.mbp_no_pass_warning
            val mbpNoPassWarning = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.mbp_qr_code
            val mbpQrCode = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.save_to_google_wallet_button
            // Looked up as a View and then cast, so a save_to_google_wallet_button that is not a
            // FrameLayout throws ClassCastException instead of reaching the null check.
            val saveToGoogleWalletButton = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            val buttonLayout = saveToGoogleWalletButton as FrameLayout
            // The same FrameLayout is passed twice to DoubleFrameBinding, so whichever field
            // buttonLayout reads is the button itself.
            InfoPanelBinding(
                view as LinearLayout,
                banner,
                mbpDetailOutscopeDisclaimerLabel,
                mbpNoPassWarning,
                mbpQrCode,
                DoubleFrameBinding(buttonLayout, buttonLayout)
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBind(model: Any, listener: BaseViewHolder.Listener) {
        model as QrCodeUiModel

        refreshPosition()

        // setErrorVisibility gets true only when boardingPassJWT holds non-blank text; null, "" or
        // whitespace-only gives false.
        binding.saveToGoogleWalletButton.buttonLayout.setErrorVisibility(!model.boardingPassJWT.isNullOrBlank())
        // The lambda captures this bind's model, so a click reports the model most recently bound;
        // the delay is passed as an integer resource id.
        binding.saveToGoogleWalletButton.buttonLayout.setDebouncedClickListener(R.integer.delay_1000_millis) {
            listener.onModelAction(model)
        }

        Sydalio.setText2(binding.mbpDetailOutscopeDisclaimerLabel, model.outScopeDisclaimer)

        // Exactly one of the QR image and the warning ends up shown: a non-null bitmap shows the
        // image and hides the warning, and null does the reverse.
        model.qrCodeImage?.let {
            binding.mbpQrCode.setImageBitmap(it)
            binding.mbpQrCode.show()
            binding.mbpNoPassWarning.hide()
        } ?: run {
            binding.mbpQrCode.hide()
            binding.mbpNoPassWarning.show()
        }

        // A null or blank banner hides the banner.
        if (!model.banner.isNullOrBlank()) {
            Sydalio.setText2(binding.banner, model.banner)
            binding.banner.show()
        } else {
            binding.banner.hide()
        }
    }

    /**
     * The banner gets its description here even when onBind has hidden it.
     */
    override fun bindPosition(contentDescPosition: Int) {
        with(binding) {
            mbpDetailOutscopeDisclaimerLabel.setContentDescriptionIndexed(
                R.string.mbp_qr_code_disclaimer,
                contentDescPosition
            )
            mbpQrCode.setContentDescriptionIndexed(
                R.string.mbp_qr_code_label,
                contentDescPosition
            )
            mbpNoPassWarning.setContentDescriptionIndexed(
                R.string.mbp_qr_code_warning,
                contentDescPosition
            )
            saveToGoogleWalletButton.buttonLayout.setContentDescriptionIndexed(
                R.string.mbp_qr_code_save_button,
                contentDescPosition
            )
            banner.setContentDescriptionIndexed(
                R.string.mbp_document_required_banner,
                contentDescPosition
            )
        }
    }
}

// The views under the names of their ids, in the order init passes them to InfoPanelBinding.
private val InfoPanelBinding.banner get() = titleText
private val InfoPanelBinding.mbpDetailOutscopeDisclaimerLabel get() = subtitleText
private val InfoPanelBinding.mbpNoPassWarning get() = contentLayout
private val InfoPanelBinding.mbpQrCode get() = iconView
private val InfoPanelBinding.saveToGoogleWalletButton get() = footerBinding
private val DoubleFrameBinding.buttonLayout get() = content
