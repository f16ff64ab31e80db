/*
 * Hosts the Compose screen for a content template page. The view model is built lazily on first
 * access. Its factory gets the page id from the arguments and newly created dependencies. The
 * visibility tracking and the UI screen both use that same view model.
 */
package com.valraren.tda.components.contenttemplate.fragment

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.valraren.tda.landetec.base.fragments.BaseComposeFragment
import com.valraren.tda.components.contenttemplate.repository.ContentTemplateRepository
import com.valraren.tda.components.contenttemplate.ui.ContentTemplateUiScreen
import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel
import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import app.dispatch5.DefaultDispatcherProvider
import app.network.client2.ApiProvider
import routing.RouteFactoryModule
import app.analytics.screen.ContentTemplateAnalytics
import app.contenttemplate.mapping.TemplateItemCollector
import app.contenttemplate.mapping.TemplateStrings

class ContentTemplateFragment : BaseComposeFragment() {

    companion object {
        /**
         * This is the argument key that is read to build the view model's template id.
         */
        const val PAGE_ID = "content_template_page_id"
    }

    /**
     * requireArguments throws when the fragment has no arguments. A missing PAGE_ID gives an empty
     * template id instead of null.
     */
    private val viewModel by viewModels<ContentTemplateViewModel> {
        val pageName = requireArguments().getString(PAGE_ID).orEmpty()
        // This provider instance is passed to the factory as dataSource.
        val dispatcherProvider = DefaultDispatcherProvider()
        ContentTemplateViewModelFactory(
            templateId = pageName,
            dataSource = dispatcherProvider,
            repository = ContentTemplateRepository(
                api = ApiProvider.instance.api,
                mapper = TemplateItemCollector()
            ),
            provider = TemplateStrings(ResourceHolder.stringProvider),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            analytics = ContentTemplateAnalytics(),
            authRepository = CrashReporterProvider.getCrashReporter()
        )
    }

    override fun getScreenName(): String
        = ScreenName.ContentTemplate.value

    override fun onBecomeVisible() {
        // Sends the screen name through the view model's analytics object each time the fragment
        // becomes visible.
        viewModel.analytics.trackScreen2(getScreenName())
    }

    /**
     * The navigateBack callback passed to the screen calls this fragment's own navigateBack.
     */
    override val uiScreen: @Composable () -> Unit =
        { ContentTemplateUiScreen(viewModel = viewModel, navigateBack = { navigateBack() }) }
}
