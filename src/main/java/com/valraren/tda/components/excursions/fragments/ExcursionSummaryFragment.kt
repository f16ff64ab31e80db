/*
 * Shows the Meltemex summary screen in Compose. The view model is built lazily by viewModels
 * through a factory that assembles the repository, the interactor and the mappers from shared
 * components. uiScreen collects the view model's uiState and hands it to the toolbar, the price
 * bar and the scaffold content. Those parts also receive the fragment, which is how they reach
 * screenActions and the view model. The view model must not be used before the fragment is
 * attached.
 */
package com.valraren.tda.components.excursions.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.dispatch5.DefaultDispatcherProvider
import app.excursions.mapping.ExcursionsStability
import app.meltemex.discount.DiscountNavigation
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.mappers.MeltemexSummaryMapper
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryViewModel
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.repository.MeltemexCheckoutRequestFactory
import com.valraren.tda.components.meltemex.repository.MeltemexRepositoryBundle
import com.valraren.tda.components.meltemex.viewmodels.MeltemexInteractorViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import factory2.InteractorFactory
import pridevo.data.MeltemexComponent
import routing.IabRoutingModule

/**
 * The Meltemex summary before payment: what was configured, the costs, the discount code and the
 * total, with the book CTA in the bottom bar. The view model loads the summary when it is built.
 */
class ExcursionSummaryFragment : BaseComposeFragment() {

    /**
     * The factory lambda runs only on first access when the fragment's ViewModelStore holds no
     * instance, so it does not run again after a configuration change. The fragment's arguments
     * are read at that moment.
     */
    private val viewModel by viewModels<ExcursionSummaryViewModel> {
        // The same repository instance goes both into the checkout request factory's bundle and to
        // the view model factory.
        val repository = MeltemexComponent.provideMeltemexRepository()
        MeltemexInteractorViewModelFactory(
            MeltemexSummaryInteractor(
                MeltemexCheckoutRequestFactory(ApiProvider.api, MeltemexRepositoryBundle(repository)),
                DefaultDispatcherProvider()
            ),
            MeltemexComponent.providePelsaVan(),
            DefaultSchedulerProvider(),
            InteractorFactory.provideDataInteractor(),
            DiscountNavigation(IabRoutingModule.provideIabNavigator()),
            repository,
            MeltemexSummaryMapper(HtmlTextFormatterFactory.create(), ExcursionsStability()),
            this,
            arguments
        )
    }

    /**
     * The CTA opens payment; the promo links open the discount screen, tracked as adding a code
     * when none is applied yet and as changing it otherwise.
     */
    val screenActions: Lazy<ExcursionScreenActions> = lazy {
        // Built once per lazy initialization and reused for every promo tap.
        val promoCodeHandler = PromoCodeCtaHandler(this)
        // A blank applied code, whether "" or "  ", is tracked as ADD_PROMO. A code such as
        // "SUMMER10" is tracked as CHANGE_PROMO.
        ExcursionScreenActions(
            onHandleCta = PaymentCtaHandler(this),
            onDiscountClicked = { model: ExcursionSummaryUIModel, appliedCode: String ->
                promoCodeHandler(
                    model,
                    if (appliedCode.isBlank()) PromoCtaType.ADD_PROMO else PromoCtaType.CHANGE_PROMO
                )
            }
        )
    }

    /**
     * Reading this first creates the view model, which viewModels allows only once the fragment is
     * attached.
     */
    fun viewModelOf(): ExcursionSummaryViewModel = viewModel

    /**
     * collectAsState recomposes on each uiState emission. The toolbar title stays "" until the
     * state carries a model.
     */
    override val uiScreen: (@Composable () -> Unit) = {
        val state = viewModel.uiState.collectAsState().value
        tuiBaseScreen(
            modifier = Modifier.fillMaxSize(),
            title = state.model?.toolbarTitle.orEmpty(),
            actionIconData = Actions.ActionIconData(
                icon = Icons.Filled.ArrowBack,
                onClick = ReloadAction(this)
            ),
            bottomBar = { PriceBarContent(state, this).invoke() },
            content = { scaffoldState -> ExcursionSummaryScaffoldContent(state, this).invoke(scaffoldState) }
        )
    }

    /**
     * Returns the same lambda as uiScreen, so both entry points render identical content.
     */
    override fun getContent(): (@Composable () -> Unit) = uiScreen

    override fun onBecomeVisible() {
        // Nothing to do: the summary is loaded and tracked by the view model.
    }

    /**
     * Reports this screen under the configuration summary name from ScreenName.
     */
    override fun getScreenName(): String = ScreenName.ExcursionConfigurationSummary.value

    companion object {
        /**
         * Gives code that holds a fragment instance access to its view model; the same attachment
         * rule applies.
         */
        fun viewModelOf(owner: ExcursionSummaryFragment): ExcursionSummaryViewModel = owner.viewModel
    }
}
