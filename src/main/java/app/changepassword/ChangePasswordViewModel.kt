/*
 * Holds the change-password screen's state and runs the save flow. tryResetPassword logs the save
 * tap and loads the profile. It then flat-maps the profile through BookingResultHandler, runs on
 * the provided schedulers with trackSingleState tied to state, and subscribes with one consumer
 * for success and one for errors. On success, onPasswordSaved sets content state, logs the saved
 * event and hands the password to authManager. checkPasswordMatch checks form input on its own and
 * publishes the result as a DataError state.
 */
package app.changepassword

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.valraren.core.validation.PasswordValidator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import password.validation.PasswordValidationUIModel
import app.dispatch6.BookingResultHandler
import app.dispatch6.ReservationDataConsumer
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.analytics6.AccountEventTracker
import app.auth.AuthStore
import app.compose.holder.StabilityHolder
import app.scheduler.SchedulerProvider
import ui.holders.ParamsHolder
import app.viewmodel.DisposableViewModel
import account.repository.AccountDataSource
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
class ChangePasswordViewModel(
  val changePasswordInteractor: AccountDataSource,
  val schedulerProvider: SchedulerProvider,
  val routeFactory: RouteNavigator,
  val iabBuilder: IabBuilder,
  val accountAnalytics: AccountEventTracker,
  val changePasswordModule: StabilityHolder,
  val stringProvider: StringProvider,
  val authManager: AuthStore,
  val validationUtil: ParamsHolder,
) : DisposableViewModel() {

  /**
   * setState assigns value directly, so callers of setState must be on the main thread.
   */
  val state = MutableLiveData<UiState>()

  fun tryResetPassword(password: String) {
    accountAnalytics.trackPasswordSaved(
      AnalyticsEvents.savePasswordButton, "change_password", "save_new_password",
    )
    val single = changePasswordInteractor.profileRepository.getProfile()
    // SingleFlatMap replaces the loaded profile with the Single that BookingResultHandler returns,
    // so that step runs only after the profile arrives. An error from either stage reaches the
    // error consumer.
    val result = SingleFlatMap(single, BookingResultHandler(password, changePasswordInteractor, 23) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
      .applySchedulers(schedulerProvider)
      .trackSingleState(state)
    // Handler type 1 passes the resulting profile on to onPasswordSaved
    val observer = ConsumerSingleObserver<Any>(ChangePasswordEventHandler(this, 1), ReservationDataConsumer(this, password, 4))
    result.subscribe(observer)
    // Adding the observer to compositeDisposable lets the subscription be disposed together with
    // the view model's other work.
    compositeDisposable.add(observer)
  }

  fun onPasswordSaved(password: String) {
    setState(UiState.ContentUiState)
    accountAnalytics.trackPasswordSaved(
      AnalyticsEvents.passwordSave,
      "password_saved",
      "successful",
    )
    authManager.setSessionId(password)
  }

  fun setState(newState: UiState) {
    state.value = newState
  }

  /**
   * Checks the new password against the password rules and the confirmation against the new
   * password. An empty field shows no error; submit is enabled only when both are filled, the new
   * password is valid and both match. The result is pushed as a DataError state for the view.
   */
  fun checkPasswordMatch(
    newPasswordEvent: TextViewAfterTextChangeEvent,
    confirmPasswordEvent: TextViewAfterTextChangeEvent
  ): PasswordValidationUIModel {
    val newPassword = newPasswordEvent.editable?.toString().orEmpty()
    val confirmPassword = confirmPasswordEvent.editable?.toString().orEmpty()
    // The regex comes from string resources, so it can differ by resource configuration. The
    // validator is rebuilt on every call.
    val validator = PasswordValidator(stringProvider.getString(R.string.customer_account_password_validator_regex))
    val isNewPasswordValid = validator.validate(newPassword)
    val isMatching = newPassword == confirmPassword
    // Example: a new password that fails the rule with an empty confirmation shows the
    // new-password error and no confirm error, and leaves submit disabled. Two identical valid
    // passwords show no errors and enable submit.
    val model = PasswordValidationUIModel(
      showNewPasswordError = newPassword.isNotEmpty() && !isNewPasswordValid,
      showNewPasswordConfirmError = confirmPassword.isNotEmpty() && !isMatching,
      enableSubmit = newPassword.isNotEmpty() && isNewPasswordValid && isMatching
    )
    // The model is wrapped as a DataError even when every check passes, so the view must read
    // enableSubmit rather than treat this state as a failure.
    setState(UiState.ErrorUiState(ErrorState.DataError(model)))
    return model
  }
}
