/*
 * A ConstraintLayout form that inflates the address layout, gathers its child views into a
 * FormBinding and sets their hints, header text and accessibility descriptions. setProfileAddress
 * fills the text fields and the country dropdown from a ProfileAddressViewModel and applies each
 * field's validation model. getUserAddress reads the fields back into a UserAddress. The chosen
 * country is held as an ISO code in selectedCountryCode, which setProfileAddress and later
 * dropdown clicks update. isValid validates the five text layouts and leaves the country out, so
 * call setProfileAddress before reading the address or the country comes back null.
 */
package com.valraren.tda.components.account.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valraren.authentication.model.success.UserAddress
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorContentDescriptionRes
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout.Companion.applyValidationModel
import com.valraren.tda.components.utils.DropdownAdapter
import convert.nullIfEmpty
import editprofile.model.ProfileAddressViewModel
import app.marker.MarkerValidator
import app.validation.ValidationStep
import viewbinding.FormBinding

/**
 * [ProfileAddressView] view is used for displaying  profile address information.
 */
@StabilityInferred(parameters = 0)
class ProfileAddressView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    ValidationStep {

    /**
     * Assigned once in init. Every private view property below reads through it, so nothing may
     * touch those properties before the assignment.
     */
    private val binding: FormBinding

    /**
     * Lazy, so the provider is fetched on first use, which is the first getString call in
     * initViews.
     */
    private val stringProvider: StringProvider by lazy {
        ResourceHolder.getStringProvider()
    }

    /**
     * ISO code sent as addressCountry. It stays null until setProfileAddress runs, and also when
     * the country list has no entries after its first is dropped.
     */
    private var selectedCountryCode: String? = null

    init {
        // Inflating with this as the root attaches the children here, which is what lets
        // findRequiredView locate them by ID.
        LayoutInflater.from(context).inflate(R.layout.profile_details_address_layout, this)
        val city = findRequiredView<TextInputEditText>(R.id.profile_address_city)
        val cityLayout = findRequiredView<ValidatableTextInputLayout>(R.id.profile_address_city_layout)
        val countrySelector = findRequiredView<AutoCompleteTextView>(R.id.profile_address_country_dropdown)
        val countryInputLayout = findRequiredView<TextInputLayout>(R.id.profile_address_country_layout)
        val header = findRequiredView<MaterialTextView>(R.id.profile_address_header)
        val lineOne = findRequiredView<TextInputEditText>(R.id.profile_address_line1)
        val lineOneLayout = findRequiredView<ValidatableTextInputLayout>(R.id.profile_address_line1_layout)
        val lineTwo = findRequiredView<TextInputEditText>(R.id.profile_address_line2)
        val lineTwoLayout = findRequiredView<ValidatableTextInputLayout>(R.id.profile_address_line2_layout)
        val lineThree = findRequiredView<TextInputEditText>(R.id.profile_address_line3)
        val lineThreeLayout = findRequiredView<ValidatableTextInputLayout>(R.id.profile_address_line3_layout)
        val postCode = findRequiredView<TextInputEditText>(R.id.profile_address_post_code)
        val postCodeInputLayout = findRequiredView<ValidatableTextInputLayout>(R.id.profile_address_post_code_layout)
        // The arguments are positional, so their order must match the FormBinding constructor
        // parameters exactly.
        binding = FormBinding(
            this,
            city,
            cityLayout,
            countrySelector,
            countryInputLayout,
            header,
            lineOne,
            lineOneLayout,
            lineTwo,
            lineTwoLayout,
            lineThree,
            lineThreeLayout,
            postCode,
            postCodeInputLayout
        )
        // Runs only after binding is assigned, because initViews reads every view through it.
        initViews()
    }

    // Looks up a child view of the inflated layout and fails when it is missing.
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Every hint and label comes from stringProvider. Only address line one and the post code get
     * an error content description.
     */
    private fun initViews() {
        with(binding) {
            headerTextView.text =
                stringProvider.getString(R.string.customer_account_details_edit_address_section)
            addressOneLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_one)
            addressTwoLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_two)
            addressThreeLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_three)
            townLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_city)
            postCodeLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_postcode)
            countryLayout.hint =
                stringProvider.getString(R.string.customer_account_details_edit_address_country)
            setContentDescriptionRes(
                headerTextView,
                R.string.edit_profile_address_section
            )
            setContentDescriptionRes(
                addressOneView,
                R.string.edit_profile_address_one
            )
            // Gives the error state of line one its own accessibility text, separate from the
            // field's content description.
            addressOneLayout.setErrorContentDescriptionRes(R.string.edit_profile_address_one_error)
            setContentDescriptionRes(
                addressTwoView,
                R.string.edit_profile_address_two
            )
            setContentDescriptionRes(
                addressThreeView,
                R.string.edit_profile_address_three
            )
            setContentDescriptionRes(
                townView,
                R.string.edit_profile_address_city
            )
            setContentDescriptionRes(
                postCodeView,
                R.string.edit_profile_address_postcode
            )
            postCodeLayout.setErrorContentDescriptionRes(R.string.edit_profile_address_postcode_error)
            setContentDescriptionRes(
                countryView,
                R.string.edit_profile_address_country
            )
        }
    }

    private val addressOneView
        get() = binding.addressOneView

    private val addressOneLayout
        get() = binding.addressOneLayout

    private val addressTwoView
        get() = binding.addressTwoView

    private val addressTwoLayout
        get() = binding.addressTwoLayout

    private val addressThreeView
        get() = binding.addressThreeView

    private val addressThreeLayout
        get() = binding.addressThreeLayout

    private val countryDropdown
        get() = binding.countryDropdown

    private val townView
        get() = binding.townView

    private val townLayout
        get() = binding.townLayout

    private val postCodeView
        get() = binding.postCodeView

    private val postCodeLayout
        get() = binding.postCodeLayout

    /**
     * Another name for the same dropdown as countryDropdown, used only for its content
     * description.
     */
    private val countryView
        get() = binding.countryDropdown

    /**
     * Drops the first entry of the country list, so selectedCountryIndex, which counts from the
     * full list, is shifted down by one. For example, index 3 maps to position 2 of the shortened
     * list, the same country. An index of 0 gives -1, which getOrNull turns into null, so the
     * first remaining country is chosen. A list of one or none leaves the text unchanged and the
     * code null. Each call replaces the click listener, which looks up the clicked position in the
     * same shortened list that backs the adapter.
     */
    private fun setPhoneCountries(profileAddress: ProfileAddressViewModel) {
            val countries = profileAddress.countries.drop(1)
            val ctx = countryDropdown.context
            countryDropdown.setAdapter(DropdownAdapter(ctx, countries.map { it.countryName }.toTypedArray()))
            val selection = countries.getOrNull(profileAddress.selectedCountryIndex - 1)
                ?: countries.firstOrNull()
            selection?.let {
                countryDropdown.setText(it.countryName)
            }
            selectedCountryCode = selection?.countryISOCode
            countryDropdown.setOnItemClickListener { _, _, position, _ ->
                selectedCountryCode = countries.getOrNull(position)?.countryISOCode
            }
    }

    /**
     * Fills the five text fields, then the country, then applies the validation models. The
     * country dropdown gets no validation model.
     */
    fun setProfileAddress(profileAddress: ProfileAddressViewModel) = with(binding) {
        addressOneView.setText(profileAddress.line1.text)
        addressTwoView.setText(profileAddress.line2.text)
        addressThreeView.setText(profileAddress.line3.text)
        postCodeView.setText(profileAddress.zip.text)
        townView.setText(profileAddress.city.text)
        setPhoneCountries(profileAddress)

        addressOneLayout.applyValidationModel(profileAddress.line1.validation)
        addressTwoLayout.applyValidationModel(profileAddress.line2.validation)
        addressThreeLayout.applyValidationModel(profileAddress.line3.validation)
        postCodeLayout.applyValidationModel(profileAddress.zip.validation)
        townLayout.applyValidationModel(profileAddress.city.validation)
    }

    /**
     * Each text field passes through nullIfEmpty before going into UserAddress. The country is the
     * stored ISO code, not the dropdown text, so text typed into the dropdown without picking an
     * item is not sent.
     */
    fun getUserAddress(): UserAddress =
        UserAddress(
            addressLine1 = addressOneView.text.toString().nullIfEmpty(),
            addressLine2 = addressTwoView.text.toString().nullIfEmpty(),
            addressLine3 = addressThreeView.text.toString().nullIfEmpty(),
            addressZip = postCodeView.text.toString().nullIfEmpty(),
            addressCity = townView.text.toString().nullIfEmpty(),
            addressCountry = selectedCountryCode,
        )

    /**
     * Returns the combined result of MarkerValidator over the five text layouts. The country
     * selection is not checked.
     */
    override fun isValid(): Boolean {
        return MarkerValidator.validateAll(
            addressOneLayout,
            addressTwoLayout,
            addressThreeLayout,
            postCodeLayout,
            townLayout
        )
    }

    override fun onValid() {
    }

    override fun onInvalid() {
    }
}
