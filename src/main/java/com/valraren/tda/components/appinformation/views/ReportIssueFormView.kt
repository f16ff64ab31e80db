/*
 * A form with three validatable text fields for name, email and description. It sets their hints,
 * validation models and accessibility descriptions once, during construction. getReportIssue reads
 * the fields back as a ReportIssue with trimmed text. isValid checks them through MarkerValidator:
 * name and description are always checked, and email only when something has been typed into it.
 * Strings come from a provider that is fetched lazily from ResourceHolder. Field accessors read
 * straight through the view binding.
 */
package com.valraren.tda.components.appinformation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.marker.MarkerValidator
import app.validation.ValidationStep
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.EmailValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.core.di.resources.ResourceHolder
import support.report.ReportIssue
import viewbinding.ReportIssueFormLayoutBinding

internal class ReportIssueFormView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ValidationStep {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout. It must stay above init, because Kotlin runs initializers in declaration
     * order and init reads the fields through it.
     */
    private val binding: ReportIssueFormLayoutBinding =
        ReportIssueFormLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Declared before init for the same reason: the first stringProvider read inside init resolves
     * this lazy, so ResourceHolder is queried during construction.
     */
    private val stringProviderLazy: Lazy<StringProvider> = lazy {
        ResourceHolder.getStringProvider()
    }

    init {
        issueUserNameLayout.hint = stringProvider.getString(R.string.app_info_report_name)
        issueUserEmailLayout.hint = stringProvider.getString(R.string.app_info_report_email)
        issueReportTextLayout.hint =
            stringProvider.getString(R.string.app_info_report_description_title)
        val requiredFieldErrorMessage =
            stringProvider.getString(R.string.app_info_report_required_field)
        // One model is shared by the name and description fields, so both show the same
        // required-field message.
        val requiredTextValidation =
            TextValidationModel(errorMessage = requiredFieldErrorMessage, required = true)
        // Marked required with an email format check. It only takes effect when isValid includes
        // the email layout, which happens only for non-empty input.
        val emailValidation =
            TextValidationModel(
                errorMessage = stringProvider.getString(R.string.app_info_report_invalid_email_format),
                validator = EmailValidator(),
                required = true,
            )

        issueUserNameLayout.applyValidationModel(
            validationModel = requiredTextValidation
        )
        issueUserEmailLayout.applyValidationModel(
            validationModel = emailValidation
        )

        issueReportTextLayout.applyValidationModel(
            validationModel = requiredTextValidation
        )

        issueUserNameEt.setContentDescriptionRes(R.string.app_information_report_name)
        issueReportTextEt.setContentDescriptionRes(R.string.app_info_report_description_title)
        issueUserEmailEt.setContentDescriptionRes(R.string.app_information_report_email)
    }

    /**
     * Each value is trimmed. An email of only spaces becomes "", which ReportIssueViewModel then
     * sends as null.
     */
    fun getReportIssue(): ReportIssue {
        return ReportIssue(
            name = issueUserNameEt.text.toString().trim(),
            email = issueUserEmailEt.text.toString().trim(),
            text = issueReportTextEt.text.toString().trim()
        )
    }

    override fun isValid(): Boolean {
        // The raw, untrimmed text is tested here. An email of "  " is therefore not empty, so the
        // email layout is validated along with the other two.
        return if (issueUserEmailEt.text.isNullOrEmpty()) {
            MarkerValidator.validateAll(
                issueUserNameLayout,
                issueReportTextLayout,
            )
        } else {
            MarkerValidator.validateAll(
                issueUserNameLayout,
                issueUserEmailLayout,
                issueReportTextLayout,
            )
        }
    }

    /**
     * Neither ValidationStep callback does anything in this view.
     */
    override fun onValid() {}

    override fun onInvalid() {}

    private val issueUserNameEt: EditText
        get() = binding.reportIssueUserNameEditText

    private val issueUserEmailEt: EditText
        get() = binding.reportIssueUserEmailEditText

    private val issueUserNameLayout: ValidatableTextInputLayout
        get() = binding.reportIssueUserName

    private val issueUserEmailLayout: ValidatableTextInputLayout
        get() = binding.reportIssueUserEmail

    private val issueReportTextLayout: ValidatableTextInputLayout
        get() = binding.reportIssueText

    private val issueReportTextEt: EditText
        get() = binding.reportIssueTextEditText

    private val stringProvider: StringProvider
        get() = stringProviderLazy.value
}
