package com.valraren.tda.components.discount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.activities.DispatchingObserver
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.landetec.utils.showKeyboard
import databinding.DiscountFragmentBinding

/**
 * Dialog where a discount code is typed and checked. Subclasses supply the view model that
 * validates the code; its uiState is rendered by DispatchingObserver kind 18 (content or initial
 * state dismisses, a coded error is shown under the field).
 */
abstract class DiscountDialogFragment : BaseDialogFragment() {

    abstract val viewModel: DiscountViewModel

    private var binding: DiscountFragmentBinding? = null

    /**
     * True while a submitted code is being checked.
     */
    var isLoading: Boolean = false

    /**
     * The error shown under the field, or null when none is shown.
     */
    private var error: String? = null

    /**
     * A code can be submitted from the keyboard when it is not blank, no check is running and no
     * error is shown (touching the field clears a shown error).
     */
    val canValidate: Boolean
        get() = !isLoading && error == null && !discountCodeView().text.isNullOrBlank()

    /**
     * Called from setupDialog, before the dialog is built.
     */
    open fun onSetup() {}

    override fun setupDialog() {
        onSetup()
    }

    /**
     * Called when the dialog is the top fragment on resume. By default the code field takes focus
     * and the keyboard opens.
     */
    override fun onBecameVisible() {
        discountCodeView().requestFocus()
        discountCodeView().showKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.discount_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DiscountFragmentBinder(view)

        val dismissAction = DismissAction(this)
        val validateCodeAction = ValidateCodeAction(this)
        getPrimaryButton().isEnabled = false
        getPrimaryButton().setOnClickListener { validateCodeAction() }
        requireBinding().btnDismiss.setOnClickListener { dismissAction() }
        discountCodeView().apply {
            setOnEditorActionListener(EditorActionListener(this@DiscountDialogFragment))
            setOnTouchListener(TouchActionListener(this@DiscountDialogFragment, 0))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val code = s?.toString().orEmpty()
                    getPrimaryButton().isEnabled = !isLoading && code.isNotBlank()
                    viewModel.onCodeChanged(code)
                }
            })
        }
        viewModel.uiState.observe(viewLifecycleOwner, DispatchingObserver(this, 18))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Submits the typed code: the keyboard closes and the button stays disabled until the view
     * model answers.
     */
    fun validateCode() {
        val code = discountCodeView().text?.toString().orEmpty()
        if (code.isBlank()) return
        discountCodeView().hideKeyboard()
        isLoading = true
        getPrimaryButton().isEnabled = false
        getPrimaryButton().isFocusableInTouchMode = false
        viewModel.onCodeSubmitted(code)
    }

    /**
     * errorCode 0 means the code was rejected, any other value another failure (see
     * DiscountViewModel.errorCodeOf). The message is shown as the description.
     */
    fun showError(errorCode: Int, message: String) {
        val title = getString(
            if (errorCode == 0) R.string.discount_code_error_invalid_title else R.string.discount_code_error_generic_title
        )
        setError(title)
        Sydalio.setText2(errorTitleView(), title)
        errorTitleView().show()
        Sydalio.setText2(errorDescriptionView(), message)
        errorDescriptionView().show()
        discountCodeView().setTextColor(ContextCompat.getColor(requireContext(), R.color.tui_red))
    }

    fun setError(error: String?) {
        this.error = error
    }

    fun getPrimaryButton(): AppCompatButton = requireBinding().actionButton

    fun discountCodeView(): AppCompatEditText = requireBinding().discountCode

    fun errorTitleView(): AppCompatTextView = requireBinding().errorTitle

    fun errorDescriptionView(): AppCompatTextView = requireBinding().errorDescription

    private fun requireBinding(): DiscountFragmentBinding =
        binding ?: throw IllegalStateException("DiscountDialogFragment views are not created")
}
