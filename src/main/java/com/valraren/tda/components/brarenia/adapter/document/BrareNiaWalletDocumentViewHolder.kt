/*
 * Binds one wallet document row. The constructor finds the row's child views and builds a
 * ThumbnailCardBinding. bind fills the thumbnail, title and description, then wires the clicks and
 * the selection look. bindActions and updateSelectionState are public so the adapter can redo just
 * those two on a selection change without reloading the image. Click handlers read the model
 * captured when they were set, so a new manageState takes effect only after bindActions runs
 * again.
 */
package com.valraren.tda.components.brarenia.adapter.document

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setSelectableBackground
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.SelectableState
import com.valraren.tda.landetec.ui.views.SelectableThumbnailView
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.components.brarenia.models.BrareNiaWalletDocumentUIModel
import app.image.loader.ImageRequestBuilder
import app.ui.binding3.ThumbnailCardBinding
import brarenia.wallet.ui.BrareNiaDocumentViewHolder

class BrareNiaWalletDocumentViewHolder(view: View) : BaseViewHolder<BrareNiaWalletDocumentUIModel>(view) {
    private val binding: ThumbnailCardBinding

    init {
        // Every required child view must be present, otherwise the missing one is reported
        var missingViewId = R.id.bottom_barrier
        var viewBinding: ThumbnailCardBinding? = null
        // missingViewId moves forward before each lookup, so on a failed lookup it names that
        // view; for example, if every view but the title is present, the message reports
        // wallet_safety_item_title. The checks stop at the first missing view.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.bottom_barrier) != null) {
            // The barrier and the separator are only checked for presence; neither is passed to
            // the binding.
            missingViewId = R.id.item_separator
            if (ViewBindings.findChildViewById<View>(view, R.id.item_separator) != null) {
                missingViewId = R.id.selected_item_background
                val selectedItemBackground = ViewBindings.findChildViewById<View>(view, R.id.selected_item_background)
                if (selectedItemBackground != null) {
                    missingViewId = R.id.wallet_safety_item_description
                    val description = ViewBindings.findChildViewById<MaterialTextView>(
                        view,
                        R.id.wallet_safety_item_description
                    )
                    if (description != null) {
                        missingViewId = R.id.wallet_safety_item_menu_cta
                        val menuCta = ViewBindings.findChildViewById<AppCompatImageView>(
                            view,
                            R.id.wallet_safety_item_menu_cta
                        )
                        if (menuCta != null) {
                            missingViewId = R.id.wallet_safety_item_preview
                            val preview = ViewBindings.findChildViewById<SelectableThumbnailView>(
                                view,
                                R.id.wallet_safety_item_preview
                            )
                            if (preview != null) {
                                missingViewId = R.id.wallet_safety_item_title
                                val title = ViewBindings.findChildViewById<MaterialTextView>(
                                    view,
                                    R.id.wallet_safety_item_title
                                )
                                if (title != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    viewBinding = ThumbnailCardBinding(
                                        view as ConstraintLayout,
                                        selectedItemBackground,
                                        description,
                                        menuCta,
                                        preview,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewBinding stays null whenever any lookup failed, so construction then throws instead
        // of returning a half-built holder.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    /**
     * Sets each child's content description from its own string resource combined with the row
     * position.
     */
    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionIndexed(R.string.travel_safety_wallet_document_title, position)
        binding.subtitleText.setContentDescriptionIndexed(R.string.travel_safety_wallet_document_description, position)
        binding.thumbnailView.setContentDescriptionIndexed(R.string.travel_safety_wallet_document_thumbnail, position)
        binding.iconImage.setContentDescriptionIndexed(R.string.travel_safety_wallet_document_menu_cta, position)
    }

    override fun bind(model: BrareNiaWalletDocumentUIModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // as? turns a listener of any other type into null. The click handlers then do nothing,
        // and a long press returns false.
        bindActions(model, listener as? BrareNiaDocumentViewHolder)
        val simpleDraweeView = binding.thumbnailView.thumbnailView
        // Photos fill the thumbnail with CENTER_CROP. Every other type shows the document icon
        // centred without scaling.
        simpleDraweeView.setScaleType(
            when (model.type) {
                BrareNiaDocumentType.PHOTO -> ImageView.ScaleType.CENTER_CROP
                else -> ImageView.ScaleType.CENTER
            }
        )
        // Photos load from documentUrl and fall back to the grey document icon on error. Other
        // types load that same icon directly as a resource.
        ImageRequestBuilder.create(itemView.context).apply {
            errorPlaceHolderId = R.drawable.ic_grey_icon_document
            imageView = simpleDraweeView
            when (model.type) {
                BrareNiaDocumentType.PHOTO -> setUrl(model.documentUrl)
                else -> resourceId = R.drawable.ic_grey_icon_document
            }
        }.load()
        // The same call is reached alone through the adapter's payload path, so it must fully set
        // the look for any state.
        updateSelectionState(model)
        Sydalio.setText2(binding.titleText, model.title)
        Sydalio.setText2(binding.subtitleText, model.description)
    }

    fun bindActions(model: BrareNiaWalletDocumentUIModel, listener: BrareNiaDocumentViewHolder?) {
        // The options icon gets a selectable background only outside edit state, matching the
        // click guard below.
        binding.iconImage.setSelectableBackground(!model.manageState.isInEditState)
        binding.iconImage.setDebouncedClickListener(R.integer.delay_1000_millis) {
            // This check reads the model captured when the handler was set. That is why the
            // adapter calls bindActions again after manageState changes.
            if (!model.manageState.isInEditState)
                listener?.onDocumentOptionsClicked(model)
        }
        // Row clicks reach the listener in every state, including edit state.
        binding.rootView.setDebouncedClickListener(R.integer.delay_1000_millis) { listener?.onDocumentClicked(model) }
        // A long press starts the selection with this document; it is consumed only when the
        // screen takes it.
        binding.rootView.setOnLongClickListener { listener?.isDocumentDownloadable(model) ?: false }
    }

    fun updateSelectionState(model: BrareNiaWalletDocumentUIModel) {
        // The background is cleared for every state other than SELECTED, so a recycled row never
        // keeps an old highlight.
        binding.separatorView.background = if (model.manageState == SelectableState.SELECTED)
            ContextCompat.getDrawable(itemView.context, R.drawable.shortlist_item_selection_background)
        else
            null
        // The thumbnail receives the full state, not just whether it is selected.
        binding.thumbnailView.setState(model.manageState)
    }

}
