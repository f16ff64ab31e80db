/*
 * A function object that builds a new AccountFragment on each call, storing
 * "redirectToTripsDashboard" in its arguments as the inverse of skipTripsDashboard, so passing
 * true stores false.
 */
package com.valraren.tda.components.navigation.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valraren.tda.components.account.fragments.AccountFragment

private class AccountFragmentFactory2(
    private val skipTripsDashboard: Boolean
) : () -> Fragment {
    override fun invoke(): Fragment {
        val redirectToTripsDashboard = skipTripsDashboard.not()
        return AccountFragment().apply {
            arguments = Bundle().apply {
                putBoolean("redirectToTripsDashboard", redirectToTripsDashboard)
            }
        }
    }
}
