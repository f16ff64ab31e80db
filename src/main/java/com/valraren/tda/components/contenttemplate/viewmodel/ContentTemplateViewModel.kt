/*
 * Loads one content template page by id and turns it into UI state for a screen. The first read of
 * uiStateLazy starts initForm. initForm publishes Loading, fetches the page on the IO dispatcher
 * and maps its header and every template block into UI models. It then publishes DisplayContent,
 * or Error with a retry action if the fetch or mapping throws. The retry action calls initForm
 * again, so the same flow repeats from Loading, while exceptions thrown in the success or failure
 * handling go to a coroutine exception handler that reports them through analytics.
 */
package com.valraren.tda.components.contenttemplate.viewmodel

import com.valraren.tda.core.analytics.event.ScreenName
import app.analytics.screen.ContentTemplateAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraren.tda.R
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateBulletsPodUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateCtaUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeaderImageUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeaderUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeadlineBlockUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTextUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTitleUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import com.valraren.tda.components.contenttemplate.repository.ContentTemplateRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import crash.logError
import app.dispatch5.DispatcherProvider
import kotlin.Lazy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.contenttemplate.mapping.TemplateStrings

/**
 * id selects the page that every load and retry fetches.
 */
class ContentTemplateViewModel(
    private val id: String,
    private val dispatcherProvider: DispatcherProvider,
    private val repository: ContentTemplateRepository,
    private val mapper: TemplateStrings,
    internal val routeFactory: RouteNavigator,
    internal val analytics: ContentTemplateAnalytics,
    private val crashlyticsHandler: CrashReporter
) : ViewModel() {

    /**
     * Holds the last content that loaded successfully, and is not cleared when a later retry shows
     * Loading or Error.
     */
    internal var displayContent: ContentTemplateUiState.DisplayContent? = null

    /**
     * Starts as Loading, so collectors see loading before the first fetch finishes; uiStateLazy
     * exposes only a read-only view of it.
     */
    internal val uiState = MutableStateFlow<ContentTemplateUiState>(ContentTemplateUiState.Loading)

    /**
     * The lazy block runs once, on the first read of value, so the load starts with the first
     * consumer rather than at construction; later reads return the same StateFlow without
     * refetching.
     */
    val uiStateLazy: Lazy<StateFlow<ContentTemplateUiState>> = lazy {
        // initForm only launches a coroutine and returns, so the flow handed back here still holds
        // Loading.
        initForm()
        uiState.asStateFlow()
    }

    fun initForm() {
        // Only exceptions that escape runCatching reach this handler, which means those thrown
        // inside the onSuccess or onFailure blocks, such as from analytics tracking.
        viewModelScope.launch(ExceptionHandler(analytics, crashlyticsHandler.errorLogger)) {
            kotlin.runCatching {
                uiState.value = ContentTemplateUiState.Loading
                // The fetch and all mapping run on the IO dispatcher; the resulting pair returns
                // to the launching context, where onSuccess writes the state.
                withContext(dispatcherProvider.ioDispatcher()) {
                    val pageContent = repository.getContentTemplate(id)
                    // The result is a Pair of the header model and a flat content list. The
                    // toolbar title is the first title of the first template, or an empty string
                    // when there are no templates or that template has no titles.
                    ContentTemplateHeaderUiModel(
                        headerImage = ContentTemplateHeaderImageUiModel(
                            imageUrls = pageContent.headerImage.imageUrls,
                            brandLogo = pageContent.headerImage.brandLogo
                        ),
                        toolbarTitle = pageContent.templates.firstOrNull()?.titles?.firstOrNull()
                            ?: ""
                    ) to pageContent.templates.map {
                        // Each template contributes its blocks grouped by kind in a fixed order:
                        // titles, descriptions, bullet pods, CTAs, small tile carousels, section
                        // blocks, headline blocks, then large card carousels. flatten then joins
                        // the templates in order, so a first template with one title and two
                        // descriptions and a second with one CTA give Title, Text, Text, Cta.
                        // Missing optional strings become empty strings, a section icon of -1
                        // becomes null, and each large card item takes its colors from its parent
                        // carousel.
                        it.titles.map { ContentTemplateTitleUiModel(text = it) } +
                            it.descriptions.map { desc ->
                                ContentTemplateTextUiModel(text = desc)
                            } +
                            it.bulletsPod.map { bullet ->
                                ContentTemplateBulletsPodUiModel(
                                    title = bullet.title ?: "",
                                    text = bullet.text
                                )
                            } +
                            it.cta.map { cta ->
                                ContentTemplateCtaUiModel(text = cta.title, target = cta.target)
                            } +
                            it.smallTileCarousel.map { listItem ->
                                ContentTemplateSmallTileCarouselUiModel(
                                    title = listItem.title,
                                    subTitle = listItem.subTitle ?: "",
                                    items = listItem.carousel.map { carousel ->
                                        ContentTemplateSmallTileCarouselItemUiModel(
                                            imageUrl = carousel.imageUrl,
                                            deeplink = carousel.deeplink ?: "",
                                            title = carousel.imageTitle ?: ""
                                        )
                                    },
                                    prefixTestTag = mapper.stringProvider
                                        .getString(R.string.content_template_small_tile_carousel_card)
                                )
                            } +
                            it.sectionBlocks.map { sectionBlock ->
                                ContentTemplateSectionBlockUiModel(
                                    title = sectionBlock.title,
                                    items = sectionBlock.items.map { item ->
                                        ContentTemplateSectionBlockItemUiModel(
                                            icon = mapper.utils.nameToIconResource(item.icon)
                                                .takeIf { icon -> icon != -1 },
                                            title = item.title,
                                            text = item.text
                                        )
                                    }
                                )
                            } +
                            it.headlineBlocks.map { headline ->
                                ContentTemplateHeadlineBlockUiModel(
                                    title = headline.title,
                                    backgroundColor = headline.backgroundColor,
                                    textColor = headline.textColor,
                                    textFormat = headline.textFormat,
                                    text = headline.text
                                )
                            } +
                            it.largeCardCarousel.map { carousel ->
                                ContentTemplateLargeCardCarouselUiModel(
                                    title = carousel.title ?: "",
                                    carousel = carousel.carousel.map { item ->
                                        ContentTemplateLargeCardCarouselItemUiModel(
                                            image = item.image,
                                            textTitle = item.textTitle ?: "",
                                            bodyText = item.bodyText,
                                            backgroundColor = carousel.backgroundColor,
                                            textColor = carousel.textColor,
                                            link = item.link ?: "",
                                            brandLogo = item.brandLogo
                                        )
                                    },
                                    prefixTestTag = mapper.stringProvider
                                        .getString(R.string.content_template_large_card_carousel_card)
                                )
                            }
                    }.flatten()
                }
            }.onSuccess { (head, content) ->
                analytics.contextData = mapOf(
                    "pageId" to id,
                    "pageTitle" to head.toolbarTitle
                )
                // contextData is assigned before trackScreen runs, with pageId from the
                // constructor and pageTitle equal to the toolbar title.
                analytics.trackScreen(ScreenName.ContentTemplate.value)
                val display = ContentTemplateUiState.DisplayContent(head, content)
                // The cached content is written before the new state is published.
                displayContent = display
                uiState.value = display
            }.onFailure {
                // Any exception from the fetch or mapping ends up here; invoking the Error state's
                // RetryAction reruns initForm, which resets the state to Loading first.
                uiState.value = ContentTemplateUiState.Error(RetryAction(viewModel = this@ContentTemplateViewModel))
            }
        }
    }

    /**
     * Keeps a reference to this view model for as long as the Error state holding it is kept.
     */
    private class RetryAction(
        private val viewModel: ContentTemplateViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.initForm()
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the coroutine launched in initForm
     * uses it for uncaught exceptions.
     */
    private class ExceptionHandler(
        private val analyticsHelper: AnalyticsHelper?,
        private val errorLogger: (Throwable, String) -> Unit
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // With a null helper the exception is dropped unlogged; otherwise logError receives
            // the error logger together with the exception.
            analyticsHelper?.logError(errorLogger, exception)
        }
    }

}
