/*
 * Turns a UserProfile2 into the ordered list of view models for an account profile screen.
 * buildItems reads localized labels through stringProvider, wraps label and value text through
 * fontFormatter, and takes button targets from routeFactory. Rows go in a fixed order: four detail
 * rows, an optional phone row, a separator, action buttons with an optional SMS assistant button,
 * another separator, the newsletter card, a logout button and a trailing icon model. The mapper
 * keeps no state between calls.
 */
package ui.account.profile

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CardIconTitleDescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TuiIconUIModel
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatter

class ProfileViewModelMapper(
    private val routeFactory: RouteNavigator,
    private val stringProvider: StringProvider,
    private val fontFormatter: HtmlTextFormatter,
){

    /**
     * Builds a fresh list on each call, so a caller can keep or change the result without
     * affecting later calls.
     */
    internal fun buildItems(userProfile: UserProfile2): List<BaseViewModel> {
        val items = mutableListOf<BaseViewModel>()

        val userName = DescriptionViewModel(
            title = fontFormatter.toParcelable(stringProvider.getString(R.string.authentication_label_username_title)),
            paragraph = fontFormatter.toParcelable(userProfile.username)
        )

        val firstName = DescriptionViewModel(
            title = fontFormatter.toParcelable(stringProvider.getString(R.string.authentication_label_first_name_title)),
            paragraph = fontFormatter.toParcelable(userProfile.firstName)
        )

        val surname = DescriptionViewModel(
            title = fontFormatter.toParcelable(stringProvider.getString(R.string.authentication_label_surname_title)),
            paragraph = fontFormatter.toParcelable(userProfile.lastName)
        )

        val emailAddress = DescriptionViewModel(
            title = fontFormatter.toParcelable(stringProvider.getString(R.string.authentication_label_email_title)),
            paragraph = fontFormatter.toParcelable(userProfile.email)
        )

        // Country code and number are combined only when both are non-empty: code "44" with number
        // "7700" go in as the two arguments of the format resource, an empty or null code leaves
        // "7700" unchanged, and a null number stays null.
        val phoneNumber =
            userProfile.mobilePhoneNumber.let {
                val formattedNumber = if (
                    !it.isNullOrEmpty() &&
                    !userProfile.mobilePhoneCountryCode.isNullOrEmpty()
                ) {
                    String.format(
                        stringProvider.getString(R.string.two_string_first_with_plus_sign),
                        userProfile.mobilePhoneCountryCode,
                        it
                    )
                } else{
                    it
                }

                formattedNumber
            }

        // A null or empty phoneNumber drops the phone row entirely rather than showing an empty
        // value.
        val mobileNumber = if (!phoneNumber.isNullOrEmpty()){
            DescriptionViewModel(
                title = fontFormatter.toParcelable(stringProvider.getString(R.string.authentication_label_phone_number_title)),
                paragraph = fontFormatter.toParcelable(phoneNumber)
            )
        }else{
            null
        }

        // The email button's target is the current screen name, while the password button below
        // targets the selected country.
        val changeEmailButton = TertiaryButtonViewModel(
            1003,
            title = stringProvider.getString(R.string.authentication_change_email_address),
            titleId = R.string.authentication_change_email_address,
            target = routeFactory.getCurrentScreenName(),
            slideButtonType = 0
        )
        val changePasswordButton = TertiaryButtonViewModel(
            1003,
            title = stringProvider.getString(R.string.authentication_change_password),
            titleId = R.string.authentication_change_password,
            target = routeFactory.getSelectedCountry(),
            slideButtonType = 0
        )
        // Whether this button shows depends only on mobilePhoneNumberDisabled, so it can appear
        // with an empty target when no number is set; its action carries the FAQ text.
        val phoneAssistantButton = if (userProfile.mobilePhoneNumberDisabled){
            null
        }else{
             TertiaryButtonViewModel(
                 1003,
                 title = stringProvider.getString(R.string.authentication_SMS_Assistant),
                 titleId = R.string.authentication_SMS_Assistant,
                 target = phoneNumber.orEmpty(),
                 action = userProfile.faqText,
                 slideButtonType = 2
            )
        }

        // Comparing with true treats a null newsletter flag as disabled.
        val newsLetterPrefs = CardIconTitleDescriptionViewModel(
            title = stringProvider.getString(R.string.account_newsletter_signup_title),
            description = stringProvider.getString(R.string.account_newsletter_signup_copy),
            enabled = userProfile.newsletter == true
        )

        // Add order sets display order, and the two optional rows are inserted only when they were
        // built.
        items.add(userName)
        items.add(firstName)
        items.add(surname)
        items.add(emailAddress)
        if(mobileNumber != null) {
            items.add(mobileNumber)
        }
        items.add(SeparatorViewModel(20005))
        items.add(changeEmailButton)
        items.add(changePasswordButton)
        if (phoneAssistantButton != null){
            items.add(phoneAssistantButton)
        }
        items.add(SeparatorViewModel(20005))
        items.add(newsLetterPrefs)
        // Unlike the other buttons, logout is given no target.
        items.add(
            TertiaryButtonViewModel(
                1003,
                title = stringProvider.getString(R.string.account_logout_label),
                titleId = R.string.account_logout_label,
                slideButtonType = 4
            )
        )
        items.add(TuiIconUIModel())

        return items
    }
}
