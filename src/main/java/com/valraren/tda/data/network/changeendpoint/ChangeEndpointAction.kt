/*
 * Runs one of three follow-up steps after an endpoint switch, chosen by an integer code. It
 * reaches every collaborator through the owning EndpointChangeController. The controller wraps
 * each instance in Completable.fromAction, so run executes inside its Rx chain on whatever
 * scheduler that chain is using.
 */
package com.valraren.tda.data.network.changeendpoint

import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.tda.components.navigation.activities.NavigationActivity
import io.reactivex.functions.Action

/**
 * [ChangeEndpointAction] is a holder for actions that needs to be executed after
 * endpoint switch
 *
 */
internal class ChangeEndpointAction(
    private val owner: EndpointChangeController,
    private val actionType: Int,
) : Action {

    override fun run() {
        when (actionType) {
            FORCE_GB_TO_IE_LOGOUT_ACTION -> {
                owner.logoutHelper.logoutListener.onLogout(LogoutReason.COUNTRY_CHANGE)
            }

            // If the current activity is not a NavigationActivity, or it has no controller, the
            // tab reset is skipped, but the booking broadcast below still runs.
            RESET_NAVIGATION_ACTION -> {
                (owner.contextProvider.getActivity() as? NavigationActivity)
                    ?.navigationController
                    ?.run {
                        clearAllTabs()
                        switchTab(tabRepository.homeTab2.bottomNavigationTabId)
                    }

                owner.appStateManager.broadcastBookingChanged()
            }

            // CLEAR_AUTH_MANAGER_ACTION
            else -> {
                // Every code other than 0 or 1 ends up here, so CLEAR_AUTH_MANAGER_ACTION (2)
                // takes this branch as the default rather than by an explicit match.
                owner.authManager.clear()
            }
        }
    }

    companion object {
        const val FORCE_GB_TO_IE_LOGOUT_ACTION = 0
        const val RESET_NAVIGATION_ACTION = 1
        const val CLEAR_AUTH_MANAGER_ACTION = 2
    }
}
