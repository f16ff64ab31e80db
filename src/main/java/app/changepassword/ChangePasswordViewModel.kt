package app.changepassword

import androidx.lifecycle.MutableLiveData
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i
import com.brightcove.player.offline.b_2
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.RxSchedulerUtils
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

  val state = MutableLiveData<UiState>()

  fun tryResetPassword(password: String) {
    accountAnalytics.trackPasswordSaved(
      AnalyticsEvents.savePasswordButton, "change_password", "save_new_password",
    )
    val single = changePasswordInteractor.accountRepository.fetchAccount()
    val result = RxSchedulerUtils.bindUiState(
      RxSchedulerUtils.applySchedulers(
        SingleFlatMap(single, i(password, changePasswordInteractor, 23)),
        schedulerProvider,
      ),
      state,
    )
    // Handler type 1 passes the resulting profile on to onPasswordSaved
    val observer = ConsumerSingleObserver<Any>(ChangePasswordEventHandler(this, 1), b_2(this, password, 4))
    result.subscribe(observer)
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

}
