package com.valraren.tda.components.appinformation.fragments

import android.widget.CompoundButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import com.valraren.tda.components.search.flight.form.viewmodels.FormViewModelDispatcher
import com.valraren.tda.components.search.holiday.form.fragments.ZendeRaFormViews
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormCallback
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper

/**
 * Shared checked-change listener; [kind] selects which screen's handler runs for [receiver].
 */
class CheckedChangeListener(val receiver: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Any kind other than 0, 1 or 2 is treated as the holiday search form. A receiver of the wrong
     * type for its kind throws ClassCastException.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val notificationSettingsFragment = receiver as NotificationSettingsFragment
                // The user's flip is undone at once; the switch state is left to the notification
                // prompt instead.
                button.isChecked = !isChecked
                val prompt = notificationSettingsFragment.appInfoProvider
                prompt.showNotificationPrompt(prompt.isNotificationsEnabled())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val options = receiver as List<CheckboxGroupFieldUIModel.Option>
                // Options are matched by the button's tag against their id. The first match wins,
                // and a tag with no match changes nothing.
                val option = options.firstOrNull { it.id == button.tag }
                if (option != null) {
                    option.selected = isChecked
                }
            }
            2 -> {
                val flightSearchFormFragment = receiver as FlightSearchFormFragment
                val flightSearchViewModel = flightSearchFormFragment.flightSearchViewModel
                val config = flightSearchViewModel.configState.value
                if (config != null) {
                    val seasonSelector = config.seasonSelector
                    // Nothing happens with no config or season selector, or when the selector
                    // already equals isChecked, so an unchanged state does not trigger a config
                    // rewrite.
                    if (seasonSelector != null && seasonSelector.selected != isChecked) {
                        // Detaching these sources first means flightSearch and configState stop
                        // following the store and config while they are cleared and reloaded.
                        flightSearchViewModel.flightSearch.removeSource(
                            flightSearchViewModel.repository.flightSearchDataSource.searchStore.asLiveData()
                        )
                        val configState = flightSearchViewModel.configState
                        val repository = flightSearchViewModel.repository
                        configState.removeSource(
                            repository.coreConfigStore.getConfigLiveData(
                                repository.stringProvider.getString(R.string.module_config_name_flight_search)
                            )
                        )
                        val updateRepository = flightSearchViewModel.repository
                        val single = updateRepository.coreConfigStore.updateConfig(
                            updateRepository.stringProvider.getString(R.string.module_config_name_flight_search),
                            isChecked,
                            null
                        )
                            .andThen(updateRepository.flightSearchDataSource.clear())
                            .andThen(updateRepository.loadConfig())
                            .logSingleErrors(flightSearchViewModel.logger)
                            .applySingleSchedulers(flightSearchViewModel.schedulerProvider)
                        val withSuccessAction = SingleDoOnSubscribe(single, FormViewModelDispatcher(flightSearchViewModel, 5))
                        val observer = ConsumerSingleObserver(
                            FormViewModelDispatcher(flightSearchViewModel, 6),
                            FormViewModelDispatcher(flightSearchViewModel, 7)
                        )
                        withSuccessAction.subscribe(observer)
                        flightSearchViewModel.disposables.add(observer)
                    }
                }
            }
            else -> {
                val zendeRaFormViews = receiver as ZendeRaFormViews
                val zendeRaFormViewModel = zendeRaFormViews.viewModel
                val subscription = zendeRaFormViewModel.searchSubscription
                // The earlier search subscription is cancelled first, so results from an older
                // toggle cannot arrive after a newer one.
                if (subscription != null) {
                    SubscriptionHelper.cancel(subscription)
                }
                val fields = zendeRaFormViewModel.repository.setToggleChecked(isChecked)
                    .andThen(zendeRaFormViewModel.repository.getFields())
                val flowable = FlowableMap(fields, ZendeRaFormCallback(zendeRaFormViewModel, 3))
                    .applyFlowableSchedulers(zendeRaFormViewModel.schedulerProvider)
                val disposable = flowable.doOnSubscribe(ZendeRaFormCallback(zendeRaFormViewModel, 7))
                    .subscribe(
                        ZendeRaFormCallback(zendeRaFormViewModel, 8),
                        ZendeRaFormCallback(zendeRaFormViewModel, 9)
                    )
                // It is kept so the next toggle can cancel it. The cast throws if the result is of
                // any other type.
                zendeRaFormViewModel.searchSubscription = disposable as LambdaSubscriber<*>
                zendeRaFormViewModel.disposables.add(disposable)
            }
        }
    }
}
