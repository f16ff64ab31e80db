/*
 * Observes values for the launcher fragment in one of two roles, chosen by type. With 0, each
 * value is cast to AuthLauncherModel, buttons and labels are shown or hidden by account type, and
 * a spacing number goes to the fragment. With any other type, the value is cast to CtaAction and
 * handed to the fragment's presenter. If the observed data does not match the role, the unchecked
 * cast throws ClassCastException.
 */
package com.valraren.tda.components.auth.fragments

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.auth.models.AuthLauncherModel
import com.valraren.utils.AccountType
import app.cta.CtaAction

class AuthLauncherObserver(
    val fragment: AuthenticationLauncherFragment,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // type is fixed at construction, so each instance handles only one kind of data for its
        // whole life.
        when (type) {
            0 -> {
                val model = data as AuthLauncherModel
                with(fragment.viewBinding) {
                    // Only these three account types are handled; a null or any other value throws
                    // IllegalArgumentException.
                    when (model.accountType) {
                        AccountType.ACCOUNT_CENTRIC -> {
                            loginButton.primaryButton.show()
                            registerButton.outlinedButton.show()
                            // The branches pass different numbers to addLayoutAdjustment: 40 here,
                            // 30 or 20 for booking-centric, and 45 for guest.
                            fragment.addLayoutAdjustment(40)
                        }
                        AccountType.BOOKING_CENTRIC -> {
                            // Booking-centric markets log in with a booking, not an account.
                            loginButton.primaryButton.hide()
                            registerButton.outlinedButton.hide()
                            Sydalio.setText2(descriptionLabel, model.descriptionLabel)
                            with(bookingCentricPrimaryButton.primaryButton) {
                                setErrorVisibility(model.shouldShowPrimaryButton)
                                Sydalio.setText2(this, model.primaryButtonText)
                            }
                            bookingCentricSecondaryButton.outlinedButton.setErrorVisibility(model.shouldShowSecondaryButton)
                            // For example, with only the secondary button flagged visible this
                            // passes 30; with neither button flagged it passes 20.
                            fragment.addLayoutAdjustment(if (model.shouldShowSecondaryButton || model.shouldShowPrimaryButton) 30 else 20)
                        }
                        AccountType.GUEST -> {
                            loginButton.primaryButton.show()
                            registerButton.outlinedButton.show()
                            continueLabel.show()
                            leftDivider.show()
                            rightDivider.show()
                            ctaLinkBtn.ctaLinkBtn.show()
                            fragment.addLayoutAdjustment(45)
                        }
                        else -> throw IllegalArgumentException("AccountType is null")
                    }
                }
            }
            else -> {
                // Every nonzero type takes this branch.
                fragment.presenter.handleAction(data as CtaAction)
            }
        }
    }
}
