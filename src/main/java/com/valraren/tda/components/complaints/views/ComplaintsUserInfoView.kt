/*
 * Builds the booking and contact section of the complaint form. It inflates a layout, checks that
 * each required child exists and wraps the children in a DateInputFormBinding. It then sets texts,
 * hints, validation models, accessibility descriptions and the departure date limit. The private
 * getters near the end read their views back out of that binding through the extension properties
 * at the bottom of the file, so the binding must be assigned in init before any getter is used.
 * Callers read or fill the form through userInfo. isValid checks the five text layouts for the
 * ValidationStep contract, and onValid and onInvalid do nothing.
 */
package com.valraren.tda.components.complaints.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.EmailValidator
import com.valraren.core.validation.PhoneNumberValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.landetec.ui.views.datepicker.DateInputPickerView
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.utils.date.TuiDateFormat
import app.ui.binding3.DateInputFormBinding
import app.datepicker2.DepartureDatePresenter
import app.marker.MarkerValidator
import app.validation.ValidationStep
import java.util.Date

class ComplaintsUserInfoView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ValidationStep {

    /**
     * Created on first access, which happens in init when the first text is looked up; the cast
     * throws ClassCastException if the created object is not a StringProvider.
     */
    private val stringProvider: StringProvider by lazy { CoreResourcesProvider() as StringProvider }
    /**
     * Built lazily by ComplaintsUserInfoLazyInit with this view as its argument. It is first used
     * in init when the departure date label is set, and the userInfo setter uses the same
     * instance.
     */
    private val datePickerManager: DepartureDatePresenter by lazy(ComplaintsUserInfoLazyInit(this))

    /**
     * Holds every child view and is assigned once in init. Each private view getter below reads
     * it, so calling a getter before the assignment would find it unset.
     */
    private val binding: DateInputFormBinding

    init {

        // Inflated with this view as parent so the root gets layout params from it, but not
        // attached by the inflater; the next line attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.complains_user_details_layout, this, false)
        addView(view)

        // Looks up a child the layout must contain and fails with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws NullPointerException with the missing resource name, so a layout
        // lacking any of these children fails while the view is being constructed.
        val bookingRefEditTextView: TextInputEditText = findRequiredView(R.id.complaint_booking_ref_edit_text)
        val bookingRefLayoutView: ValidatableTextInputLayout = findRequiredView(R.id.complaint_booking_ref_layout)
        val datePickerView: DateInputPickerView = findRequiredView(R.id.complaint_departure_date)
        val descriptionView: TextView = findRequiredView(R.id.complaint_description)
        val emailEditTextView: TextInputEditText = findRequiredView(R.id.complaint_email_edit_text)
        val emailLayoutView: ValidatableTextInputLayout = findRequiredView(R.id.complaint_email_layout)
        val firstNameEditTextView: TextInputEditText = findRequiredView(R.id.complaint_first_name_edit_text)
        val firstNameLayoutView: ValidatableTextInputLayout = findRequiredView(R.id.complaint_first_name_layout)
        val phoneEditTextView: TextInputEditText = findRequiredView(R.id.complaint_phone_edit_text)
        val phoneLayoutView: ValidatableTextInputLayout = findRequiredView(R.id.complaint_phone_layout)
        val surnameEditTextView: TextInputEditText = findRequiredView(R.id.complaint_surname_edit_text)
        val surnameLayoutView: ValidatableTextInputLayout = findRequiredView(R.id.complaint_surname_layout)
        val titleView: TextView = findRequiredView(R.id.complaint_title)
        val contactDescriptionView: TextView = findRequiredView(R.id.contact_details_description)
        // Looked up only to require that the divider exists; the result is not kept and the
        // binding gets no reference to it.
        findRequiredView<View>(R.id.contact_details_divider)
        val contactTitleView: TextView = findRequiredView(R.id.contact_details_title)

        // The extension properties at the end of the file expect this argument order; for example
        // emailEditTextView, passed right after descriptionView, is read back as secondInput. The
        // cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = DateInputFormBinding(
            view as ConstraintLayout,
            bookingRefEditTextView,
            bookingRefLayoutView,
            datePickerView,
            descriptionView,
            emailEditTextView,
            emailLayoutView,
            firstNameEditTextView,
            firstNameLayoutView,
            phoneEditTextView,
            phoneLayoutView,
            surnameEditTextView,
            surnameLayoutView,
            titleView,
            contactDescriptionView,
            contactTitleView
        )

        // Texts and hints come from stringProvider rather than from the view's own resources; this
        // first call also creates stringProvider.
        bookingDetailsTitleTv.setText(stringProvider.getString(R.string.complaints_booking_details_title))

        bookingDetailsDescriptionTv.setText(stringProvider.getString(R.string.complaints_booking_details_subtitle))

        bookingRefLayout.hint = stringProvider.getString(R.string.complaints_details_booking_ref)

        firstNameLayout.hint = stringProvider.getString(R.string.complaints_details_first_name)

        surnameLayout.hint = stringProvider.getString(R.string.complaints_details_surname)

        contactDetailsTitleTv.setText(stringProvider.getString(R.string.complaints_contact_details_title))

        contactDetailsDescriptionTv.setText(stringProvider.getString(R.string.complaints_contact_details_subtitle))

        emailLayout.hint = stringProvider.getString(R.string.complaints_details_email)

        phoneLayout.hint = stringProvider.getString(R.string.complaints_details_phone)

        // One model is shared by the booking reference, first name and surname layouts; it marks
        // the field required and passes no format validator.
        val emptyFieldModel = TextValidationModel(
                errorMessage = stringProvider.getString(R.string.complaints_details_empty_field),
                required = true
        )

        val emailValidationModel = TextValidationModel(
                errorMessage = stringProvider.getString(R.string.complaints_details_invalid_email_format),
                validator = EmailValidator(),
                required = true
        )

        // The length bounds come from integer resources, so changing phone_min_characters or
        // phone_max_characters changes which numbers pass without touching this code.
        val phoneValidationModel = TextValidationModel(
                errorMessage = stringProvider.getString(R.string.complaints_details_invalid_phone_format),
                validator = PhoneNumberValidator(
                        minLength = resources.getInteger(R.integer.phone_min_characters),
                        maxLength = resources.getInteger(R.integer.phone_max_characters)
                ),
                required = true
        )

        // Each layout receives its model here, and isValid later checks these same five layouts.
        bookingRefLayout.applyValidationModel(emptyFieldModel)

        firstNameLayout.applyValidationModel(emptyFieldModel)

        surnameLayout.applyValidationModel(emptyFieldModel)

        emailLayout.applyValidationModel(emailValidationModel)

        phoneLayout.applyValidationModel(phoneValidationModel)

        // Label the picker, preset it with today's date and forbid picking a later one
        val departureDateLabel = stringProvider.getString(R.string.complaints_details_departure_date)
        datePickerManager.datePicker.setHintLabel(departureDateLabel)
        val dateUtils = datePickerManager.dateUtils
        // The preset text is the current date in the picker's display format.
        datePickerManager.updateDepartureText(dateUtils.formatWithZone(dateUtils.getCurrentDate(), TuiDateFormat.FORMAT_TUI_DATE_PICKER))
        // A second getCurrentDate call supplies the maximum, stored as epoch milliseconds through
        // Date.time.
        val maxDate = datePickerManager.dateUtils.getCurrentDate()
        datePickerManager.datePicker.dateMax = maxDate.time

        with(bookingDetailsTitleTv){
            setContentDescriptionRes(R.string.complaints_user_info_title)
        }

        with(bookingDetailsDescriptionTv){
            setContentDescriptionRes(R.string.complaints_user_info_description)
        }

        with(bookingRefEt){
            setContentDescriptionRes(R.string.complaints_user_info_booking_ref)
        }

        // Unlike the other views, the date picker gets its description through
        // setContentDescription with a string from stringProvider rather than
        // setContentDescriptionRes.
        with(departureDateLayout){
            setContentDescription(stringProvider.getString(R.string.complaints_user_info_departure_date))
        }

        with(firstNameEt){
            setContentDescriptionRes(R.string.complaints_user_info_first_name)
        }

        with(surnameEt){
            setContentDescriptionRes(R.string.complaints_user_info_surname)
        }

        with(contactDetailsTitleTv){
            setContentDescriptionRes(R.string.complaints_contact_title)
        }

        with(contactDetailsDescriptionTv){
            setContentDescriptionRes(R.string.complaints_contact_description)
        }

        with(emailEt){
            setContentDescriptionRes(R.string.complaints_user_info_email)
        }

        with(phoneEt){
            setContentDescriptionRes(R.string.complaints_user_info_phone)
        }
    }

    /**
     * Reading builds a new ComplaintsUserInfo each time. Every text is trimmed, so "  AB123 " in
     * the booking field becomes "AB123", and the departure date comes from the picker's
     * dateMillis. Writing sets the texts as given, without trimming.
     */
    var userInfo: ComplaintsUserInfo
        get() = ComplaintsUserInfo(
                reservationCode = bookingRefEt.text.toString().trim(),
                departureDate = Date(departureDateLayout.dateMillis),
                firstName = firstNameEt.text.toString().trim(),
                surname = surnameEt.text.toString().trim(),
                email = emailEt.text.toString().trim(),
                phoneNumber = phoneEt.text.toString().trim()
        )
        set(userInfo) = with(userInfo) {
            bookingRefEt.setText(reservationCode)
            // A null departure date falls back to the current date. The date goes through
            // datePickerManager rather than straight to the picker view.
            datePickerManager.onDatePicked(departureDate ?: datePickerManager.dateUtils.getCurrentDate())
            firstNameEt.setText(firstName)
            surnameEt.setText(surname)
            emailEt.setText(email)
            phoneEt.setText(phoneNumber)
        }

    /**
     * The departure date picker is not passed to the validator, so only the five text layouts
     * affect the result.
     */
    override fun isValid(): Boolean {

        return MarkerValidator.validateAll(*arrayOf(bookingRefLayout, firstNameLayout, surnameLayout, emailLayout, phoneLayout))
    }

    /**
     * Both callbacks are empty, so this step takes no action when its validity is reported.
     */
    override fun onValid() = Unit

    override fun onInvalid() = Unit

    /**
     * These getters read the binding on each access. Their names differ from the binding's fields,
     * and the extension properties below give the mapping.
     */
    private val bookingDetailsTitleTv: TextView
        get() = binding.complaintTitle

    private val bookingDetailsDescriptionTv: TextView
        get() = binding.complaintDescription

    private val contactDetailsTitleTv: TextView
        get() = binding.contactDetailsTitle

    private val contactDetailsDescriptionTv: TextView
        get() = binding.contactDetailsDescription


    private val bookingRefLayout: ValidatableTextInputLayout
        get() = binding.complaintBookingRefLayout

    private val bookingRefEt: EditText
        get() = binding.complaintBookingRefEditText

    private val firstNameLayout: ValidatableTextInputLayout
        get() = binding.complaintFirstNameLayout

    private val firstNameEt: EditText
        get() = binding.complaintFirstNameEditText

    private val surnameLayout: ValidatableTextInputLayout
        get() = binding.complaintSurnameLayout

    private val surnameEt: EditText
        get() = binding.complaintSurnameEditText

    private val emailLayout: ValidatableTextInputLayout
        get() = binding.complaintEmailLayout

    private val emailEt: EditText
        get() = binding.complaintEmailEditText

    private val phoneLayout: ValidatableTextInputLayout
        get() = binding.complaintPhoneLayout

    /**
     * Internal rather than private, so code in the same module can reach the picker.
     */
    internal val departureDateLayout: DateInputPickerView
        get() = binding.complaintDepartureDate

    private val phoneEt: EditText
        get() = binding.complaintPhoneEditText
}

// The views under the names of their ids, in the order init passes them to DateInputFormBinding.
private val DateInputFormBinding.complaintBookingRefEditText get() = firstInput
private val DateInputFormBinding.complaintBookingRefLayout get() = firstInputLayout
private val DateInputFormBinding.complaintDepartureDate get() = datePicker
private val DateInputFormBinding.complaintDescription get() = dateLabelView
private val DateInputFormBinding.complaintEmailEditText get() = secondInput
private val DateInputFormBinding.complaintEmailLayout get() = secondInputLayout
/**
 * First name, phone and surname map to the third, fourth and fifth input pairs, while booking
 * reference and email use the first two.
 */
private val DateInputFormBinding.complaintFirstNameEditText get() = thirdInput
private val DateInputFormBinding.complaintFirstNameLayout get() = thirdInputLayout
private val DateInputFormBinding.complaintPhoneEditText get() = fourthInput
private val DateInputFormBinding.complaintPhoneLayout get() = fourthInputLayout
private val DateInputFormBinding.complaintSurnameEditText get() = fifthInput
private val DateInputFormBinding.complaintSurnameLayout get() = fifthInputLayout
/**
 * The complaint title and the two contact texts map to the first three hint views, while the
 * booking description uses dateLabelView.
 */
private val DateInputFormBinding.complaintTitle get() = firstHintView
private val DateInputFormBinding.contactDetailsDescription get() = secondHintView
private val DateInputFormBinding.contactDetailsTitle get() = thirdHintView
