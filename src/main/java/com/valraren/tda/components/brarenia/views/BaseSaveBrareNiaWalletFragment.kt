/*
 * Provides the shared dialog screen for saving a document to the wallet with a title and a
 * description, and leaves the view model and the drawing of each state to subclasses. Once the
 * view exists it observes the view model's edit state and passes every emitted state to
 * renderUiState. setupToolbar, showDocumentPreview, setupInputFields and setupSubmitButton are
 * left for subclasses to call when filling in the screen. setupToolbar only has an effect after
 * setupDialog has registered the toolbar behavior. On submit, both text fields are validated and
 * the result is passed with the entered texts to a caller-supplied callback.
 */
package com.valraren.tda.components.brarenia.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.loadImage
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.brarenia.models.EditBrareNiaWalletUIState
import com.valraren.tda.components.brarenia.models.BrareNiaDocumentType
import com.valraren.tda.components.brarenia.viewmodels.BaseEditBrareNiaWalletViewModel
import com.valraren.tda.databinding.SaveBrareNiaWalletFragmentBinding
import app.ui.binding.viewBinding
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel

abstract class BaseSaveBrareNiaWalletFragment<T : BaseEditBrareNiaWalletViewModel> :
    BaseDialogFragment() {

    /**
     * Built from the inflated root view through the generated bind function; every view accessor
     * below reads through this binding.
     */
    val binding: SaveBrareNiaWalletFragmentBinding by viewBinding(SaveBrareNiaWalletFragmentBinding::bind)

    /**
     * Final, so every subclass shares this layout; attachToRoot is false because the fragment
     * framework attaches the returned view itself.
     */
    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = layoutInflater.inflate(
        R.layout.save_travel_safety_wallet_fragment,
        root,
        false,
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so renderUiState
        // only runs while the binding has a view to write to.
        viewModel
            .observeEditState()
            .observe(viewLifecycleOwner) { renderUiState(it) }
    }

    final override fun setupDialog() {
        // setupToolbar looks for a behavior of exactly the ToolbarBehavior class.
        behaviorRegistry.addToolbarBehavior()
    }

    /**
     * Final, so subclasses cannot drop these accessibility descriptions; each one is set from a
     * string resource on a view in the binding.
     */
    final override fun onBeforeStart() {
        setContentDescriptionRes(
            thumbnailIconView,
            R.string.save_travel_safety_wallet_thumbnail_icon,
        )
        setContentDescriptionRes(
            binding.thumbnailImage,
            R.string.save_travel_safety_wallet_thumbnail_image,
        )
        setContentDescriptionRes(
            binding.addInfoTitle,
            R.string.save_travel_safety_wallet_submit_button,
        )
        setContentDescriptionRes(
            binding.addInfoDescription,
            R.string.save_travel_safety_wallet_add_info_title,
        )
        setContentDescriptionRes(
            documentTitleView,
            R.string.save_travel_safety_wallet_document_title,
        )
        setContentDescriptionRes(
            documentDescriptionView,
            R.string.save_travel_safety_wallet_document_description,
        )
        setContentDescriptionRes(
            binding.primaryButton.primaryButton,
            R.string.save_travel_safety_wallet_submit_button,
        )
    }

    final override fun onBecameVisible() {
        // Runs each time the base class reports the screen as visible, so the screen can be
        // tracked more than once per fragment instance.
        viewModel.trackScreen()
    }

    abstract fun renderUiState(uiState: EditBrareNiaWalletUIState)

    /**
     * If no behavior of that class is registered, the as? cast yields null and the title and icon
     * are left unset without any error.
     */
    fun setupToolbar(@StringRes titleRes: Int) {
        // Only a behavior of exactly this class is used, not a subclass.
        (behaviorRegistry.behaviors.find {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior)?.apply {
            setTitleWithStyle(
                stringProvider.getString(titleRes),
                R.string.save_travel_safety_wallet_title_screen,
            )
            // The cross icon closes the whole dialog and carries its own spoken label for
            // accessibility.
            setNavigationIcon(
                R.drawable.ic_cross_white,
                { dismiss() },
                stringProvider.getString(
                    R.string.save_travel_safety_wallet_navigation,
                ),
            )
        }
    }

    fun showDocumentPreview(
        documentType: BrareNiaDocumentType,
        thumbnailUrl: String,
    ) {
        // PHOTO loads the URL into the image view; DOCUMENT ignores the URL and makes the separate
        // icon view visible with a generic documents icon; any other type leaves both views
        // unchanged.
        when (documentType) {
            BrareNiaDocumentType.PHOTO -> {
                binding.thumbnailImage.loadImage(thumbnailUrl)
            }
            BrareNiaDocumentType.DOCUMENT -> {
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_icons_my_documents,
                )
                thumbnailIconView.setImageDrawable(drawable)
                thumbnailIconView.show()
            }
            else -> {}
        }
    }

    fun setupInputFields(@StringRes titleRes: Int) {
        Sydalio.setText2(
            binding.addInfoTitle,
            stringProvider.getString(titleRes),
        )
        Sydalio.setText2(
            binding.addInfoDescription,
            stringProvider.getString(
                R.string.brarenia_addinfo_text,
            ),
        )
        binding.documentTitleInputLayout.run {
            hint = stringProvider.getString(
                R.string.brarenia_addinfo_field_title,
            )
            helperText = stringProvider.getString(
                R.string.brarenia_addinfo_field_title_details,
            )
            // The view model builds each rule from an error string, a regex string resource and a
            // maximum-length integer resource. The title uses the 2_to_100 and 100 resources, the
            // description the 2_to_200 and 200 ones.
            applyValidationModel(
                viewModel.createTextValidationModel(
                    R.string.brarenia_addinfo_field_title_error,
                    R.string.text_length_validator_regex_2_to_100,
                    R.integer.max_characters_limit_100,
                ),
            )
        }
        binding.documentDescriptionInputLayout.run {
            hint = stringProvider.getString(
                R.string.brarenia_addinfo_field_description,
            )
            helperText = stringProvider.getString(
                R.string.brarenia_addinfo_field_description_details,
            )
            applyValidationModel(
                viewModel.createTextValidationModel(
                    R.string.brarenia_addinfo_field_description_error,
                    R.string.text_length_validator_regex_2_to_200,
                    R.integer.max_characters_limit_200,
                ),
            )
        }
    }

    fun setupSubmitButton(
        @StringRes buttonTextRes: Int,
        onSubmit: (isValid: Boolean, documentTitle: String, documentDescription: String) -> Unit,
    ) {
        val submitButton = binding.primaryButton.primaryButton
        Sydalio.setText2(
            submitButton,
            stringProvider.getString(buttonTextRes),
        )
        // Clicks are debounced by the delay_1000_millis integer resource, so a quick double tap
        // does not submit twice.
        submitButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
        ) {
            hideKeyboard()
            // Both fields are validated before they are combined, so each one shows its own error.
            // For example, an invalid title with a valid description marks only the title and
            // gives isValid false.
            val isTitleValid = binding.documentTitleInputLayout.validate()
            val isDescriptionValid = binding.documentDescriptionInputLayout.validate()
            val isValid = listOf(
                isTitleValid,
                isDescriptionValid,
            ).all { it }
            // The callback fires even when isValid is false, so the caller decides whether an
            // invalid form is ignored or reported.
            onSubmit(
                isValid,
                documentTitleView.text.toString(),
                documentDescriptionView.text.toString(),
            )
        }
    }

    /**
     * Plain ImageView and TextView views of binding members, read fresh from the binding on each
     * access.
     */
    val thumbnailIconView: ImageView
        get() = binding.thumbnailIcon

    val documentTitleView: TextView
        get() = binding.documentTitle

    val documentDescriptionView: TextView
        get() = binding.documentDescription

    /**
     * Read in onViewCreated and the click handlers, so a subclass must have it ready before the
     * view is created.
     */
    abstract val viewModel: T
}
