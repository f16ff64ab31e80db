/*
 * Builds ChangePasswordViewModel instances for a SavedStateRegistryOwner. create checks the
 * requested class with ContainerHelpers.isAssignableFromChecked. If the check passes, it hands the
 * factory's dependencies and the AuthManagerImpl store to a new view model. Any other class raises
 * IllegalArgumentException. The SavedStateHandle goes to the check but not to the view model.
 */
package app.changepassword

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthManagerImpl
import app.analytics6.AccountEventTracker
import app.auth.AuthStore
import app.compose.holder.StabilityHolder
import app.scheduler.SchedulerProvider
import ui.holders.ParamsHolder
import account.repository.AccountDataSource

/**
 * The base factory is given null default arguments, so a new handle starts without defaults.
 */
class ChangePasswordViewModelFactory(
    val interactor: AccountDataSource,
    val schedulerProvider: SchedulerProvider,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val analytics: AccountEventTracker,
    val module: StabilityHolder,
    val stringProvider: StringProvider,
    val validationUtil: ParamsHolder,
    owner: SavedStateRegistryOwner,

) : AbstractSavedStateViewModelFactory(owner, null) {
  /**
   * This is fixed to AuthManagerImpl rather than taken as a constructor argument, so every view
   * model from this factory gets that same store.
   */
  val authManager: AuthStore = AuthManagerImpl

  override fun <T : ViewModel> create(
    key: String,
    modelClass: Class<T>,
    handle: SavedStateHandle,
  ): T {
    return if (ContainerHelpers.isAssignableFromChecked(
        key,
        "key",
        modelClass,
        "modelClass",
        handle,
        "handle",
        ChangePasswordViewModel::class.java,
      )
    ) {
      // The cast to T is unchecked, and only the class check above guards it.
      ChangePasswordViewModel(
        changePasswordInteractor = interactor,
        schedulerProvider = schedulerProvider,
        routeFactory = routeFactory,
        iabBuilder = iabBuilder,
        accountAnalytics = analytics,
        changePasswordModule = module,
        stringProvider = stringProvider,
        validationUtil = validationUtil,
        authManager = authManager,
      ) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
  }
}
