/*
 * Builds the Compose screen for a content template. ContentTemplateUiScreen collects the view
 * model's state flow and switches between a loading indicator, an error page, a full-screen
 * gallery and the content view. The content view is a collapsing-toolbar scaffold. Its toolbar
 * stacks a header image, either a single image or an auto-advancing circular pager, with a brand
 * logo beneath a flat app bar. Its body is a width-capped lazy list that renders title, text,
 * bullet and call-to-action models, and gallery and CTA taps go back to the view model through
 * action objects built from it.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydalio.android.Sydalio
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valraren.tda.R
import com.valraren.tda.components.accommodation.form.ui.stringProvider
import com.valraren.tda.components.contenttemplate.models.BrandLogo
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateBulletsPodUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateCtaUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateHeaderUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTextUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateTitleUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateUiState
import com.valraren.tda.components.contenttemplate.viewmodel.ContentTemplateViewModel
import com.valraren.tda.ui.appbar.TuiTopAppBar
import com.valraren.tda.ui.buttons.PrimaryCta
import com.valraren.tda.ui.collapsedtoolbar.ToolbarState
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.gallery.FullScreenGalleryUi
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeButton
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitleBold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import me.onebone.toolbar.rememberCollapsingToolbarState

/**
 * Fades the bar as the toolbar collapses: alpha is 1 minus the collapsing progress, so progress
 * 0.25 gives 0.75. When collapsingState is null, as in both calls in this file, progress counts as
 * 0 and the bar stays fully opaque. A null model gives an empty title.
 */
@Composable
internal fun ContentTemplateAppToolbarUi(
    collapsingState: ToolbarState? = null,
    model: ContentTemplateHeaderUiModel? = null,
    navigateBack: () -> Unit,
) {
    val title = model?.toolbarTitle.orEmpty()
    // Wraps navigateBack in a lambda that is kept across recompositions and rebuilt only when
    // navigateBack itself changes, so the action data gets the same instance each time.
    val rememberedOnBack = remember(navigateBack) { { navigateBack() } }

    // The bar's title is white: the bar takes the primary colour (its own fallback is white).
    TuiTopAppBar(
        Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .alpha(1 - (collapsingState?.progress ?: 0f)),
        title,
        TuiThemeAccessors.colors.primary,
        Actions.ActionIconData(onClick = rememberedOnBack),
        elevation = 0.dp,
    )
}

/**
 * Draws the brand logo filling the given box and prefers the bundled drawable in logo.id. The
 * network url is used only when id is null and the url is non-empty; with neither, the box stays
 * empty.
 */
@Composable
fun ContentTemplateBrandLogo(
    modifier: Modifier,
    logo: BrandLogo,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        logo.id?.let { data ->
            val drawable = painterResource(data)
            // The content description comes from Sydalio.getStringById when that returns non-null,
            // and otherwise from the app's string resource with the same id.
            Image(
                painter = drawable,
                contentDescription = Sydalio.getStringById(R.string.brand_logo) ?: stringResource(id = R.string.brand_logo),
                modifier = Modifier.matchParentSize(),
            )
        } ?: logo.url?.takeIf { it.isNotEmpty() }?.let { url ->
            TuiUiNetworkImage(
                url = url,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

@Composable
internal fun ContentTemplateBulletsPodUi(
    model: ContentTemplateBulletsPodUiModel
) {
    val bulletShapeColor = TuiThemeAccessors.colors.text
    // Padding before background leaves a 16dp margin outside the surface colour on start, top and
    // end; the padding after it adds 16dp inside the card on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(TuiThemeAccessors.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The title is skipped when empty, but the 8dp spacer below still runs, so an untitled pod
        // starts its bullets 8dp lower.
        if (model.title.isNotEmpty()) {
            tuiTypeSubTitleBold(text = model.title, textColor = TuiThemeAccessors.colors.text)
        }
        Spacer(modifier = Modifier.size(8.dp))
        model.text.forEachIndexed { index, text ->
            Row (
                verticalAlignment = Alignment.Top,
            ) {
                // A 4dp canvas pushed down 8dp so the dot sits near the first line of text;
                // drawCircle with no size arguments fills the canvas, giving a 2dp radius.
                Canvas(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 16.dp)
                        .size(4.dp)
                ) {
                    drawCircle(color = bulletShapeColor)
                }
                Text(
                    text = text,
                    color = bulletShapeColor,
                    overflow = TextOverflow.Ellipsis,
                    style = TuiThemeAccessors.typography.body1,
                )
            }
            // Spacers go only between rows: with three entries they follow index 0 and 1 but not
            // 2.
            if (index < model.text.size - 1) {
                Spacer(modifier = Modifier.size(8.dp))
            }
        }

    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ContentTemplateCollapsibleToolbarPagerUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateHeaderUiModel,
    onOpenGallery: (Int) -> Unit
) {
    // Página central de un rango casi infinito para el carrusel circular
    val offsetIndex = 1_073_741_823
    // offsetIndex is Int.MAX_VALUE / 2 rounded down, so about a billion pages lie on each side and
    // swiping never reaches an end; page offsetIndex maps to image 0.
    val pagerState = rememberPagerState(offsetIndex)

    // Keyed on Unit, this starts once when the pager enters composition and is cancelled when it
    // leaves, which is what ends the endless loop. A later change to currentImageId does not
    // restart it.
    LaunchedEffect(Unit) {
        // Starts on the selected image: with currentImageId 2 the page is offsetIndex + 2, which
        // the page lambda maps back to index 2.
        pagerState.scrollToPage(offsetIndex + model.currentImageId)
        yield()
        // Delay de 2 segundos inicial
        delay(AUTOSCROLL_IMAGE_MILLIS_DELAY)

        while (true) {
            // The modulo wraps only at the last page of the Int.MAX_VALUE range; otherwise this is
            // just the next page, so offsetIndex + 5 becomes offsetIndex + 6, which with three
            // images shows image 0.
            val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
            // Suspends until the slide finishes, so the two-second pause counts from the end of
            // each animation.
            pagerState.animateScrollToPage(nextPage)
            yield()
            // Delay entre autoscrolls
            delay(AUTOSCROLL_IMAGE_MILLIS_DELAY)
        }
    }

    HorizontalPager(
        modifier = modifier,
        count = Int.MAX_VALUE,
        state = pagerState,
    ) { page ->
        val realIndex = Math.floorMod(page - offsetIndex, model.headerImage.imageUrls.size)
        val url = model.headerImage.imageUrls[realIndex]

        // A tap passes the real image index, not the page number, to the gallery callback.
        TuiUiNetworkImage(
            url = url,
            modifier = Modifier.fillMaxSize().clickable { onOpenGallery(realIndex) },
        )
    }
}

/**
 * The image and logo take the toolbar's progress as alpha, so they are opaque when it is fully
 * expanded (progress 1) and invisible when it is collapsed (progress 0).
 */
@Composable
internal fun ContentTemplateCollapsibleToolbarUi(
    modifier: Modifier = Modifier,
    toolbarState: CollapsingToolbarState,
    model: ContentTemplateHeaderUiModel,
    onOpenGallery: (Int) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Two or more URLs get the carousel; otherwise first() is taken, which needs at least one
        // URL and throws NoSuchElementException on an empty list.
        if (model.headerImage.imageUrls.size > 1) {
            ContentTemplateCollapsibleToolbarPagerUi(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TuiThemeAccessors.dimensions.headerImageHeight)
                    .alpha(toolbarState.progress),
                model = model,
                onOpenGallery = onOpenGallery
            )
        } else {
            TuiUiNetworkImage(
                url = model.headerImage.imageUrls.first(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TuiThemeAccessors.dimensions.headerImageHeight)
                    .alpha(toolbarState.progress)
                    .clickable { onOpenGallery(0) },
            )
        }
        // Drawn after the image so it sits on top, as a 55dp square inset 16dp from the header's
        // bottom-start corner.
        ContentTemplateBrandLogo(
            modifier = Modifier
                .padding(start = 16.dp, bottom = 16.dp)
                .align(Alignment.BottomStart)
                .size(55.dp)
                .alpha(toolbarState.progress),
            logo = model.headerImage.brandLogo,
        )
    }
}


@Composable
internal fun ContentTemplateCtaButtonUi(
    model: ContentTemplateCtaUiModel,
    onCtaClicked: (String) -> Unit
) {
    // A tap hands the model's target string to onCtaClicked.
    PrimaryCta(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        onClick = { onCtaClicked(model.target) },
        text = {
            tuiTypeButton(enabled = true, text = model.text)
        }
    )
}

/**
 * Subtitle-styled paragraph with 8dp top spacing, half the 16dp used above titles, bullet pods and
 * buttons.
 */
@Composable
internal fun ContentTemplateTextUi(model: ContentTemplateTextUiModel) {
    Text(
        text = model.text,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp
        ),
        color = TuiThemeAccessors.colors.subtitle,
        overflow = TextOverflow.Ellipsis,
        style = TuiThemeAccessors.typography.subtitle1,
    )
}

@Composable
internal fun ContentTemplateTitleUi(model: ContentTemplateTitleUiModel) {
    // Unlike the other blocks, the title uses fixed black rather than a theme colour.
    Text(
        text = model.text,
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp
        ),
        color = Color.Black,
        style = TuiThemeAccessors.typography.h4,
    )
}

/**
 * Pause in milliseconds before the header carousel first advances and after each advance.
 */
private const val AUTOSCROLL_IMAGE_MILLIS_DELAY: Long = 2000L

@Composable
fun ContentTemplateUiScreen(
    modifier: Modifier = Modifier,
    viewModel: ContentTemplateViewModel,
    navigateBack: () -> Unit
) {
    val backgroundColor = TuiThemeAccessors.colors.background

    ProvideWindowInsets {
        val systemUiController = rememberSystemUiController()
        val isDark = isSystemInDarkTheme()
        // The flow is read from the view model's lazy holder, and Loading is shown until the flow
        // emits its first value.
        val uiContent by viewModel.uiStateLazy.value.collectAsState(ContentTemplateUiState.Loading)

        // SideEffect runs after each successful composition, so the status bar follows every state
        // change. The error page gets the theme background colour and every other state gets a
        // transparent bar. Icons are dark in light theme and light in dark theme.
        if (uiContent is ContentTemplateUiState.Error) {
            SideEffect {
                systemUiController.setStatusBarColor(color = backgroundColor, darkIcons = !isDark)
            }
        } else {
            SideEffect {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = !isDark)
            }
        }

        when (val content = uiContent) {
            is ContentTemplateUiState.DisplayContent -> {
                // Each action object is built from the view model and passed where a function type
                // is expected, routing gallery, link and card events back to the view model.
                ContentTemplateDisplayContentUi(
                    modifier = modifier,
                    content = content,
                    onOpenGallery = OpenFullScreenGalleryAction(viewModel),
                    onLinkClick = OnCtaTapAction(viewModel),
                    onItemClick = LargeCardClickAction(viewModel),
                    onCarouselClick = SearchCardClickAction(viewModel),
                    onBackClick = navigateBack
                )
            }

            is ContentTemplateUiState.DisplayFullScreenGallery -> {
                // The gallery opens on the stored image index, and its dismiss callback is
                // likewise built from the view model.
                FullScreenGalleryUi(
                    modifier = modifier,
                    images = content.listOfImages,
                    initialPage = content.currentImageId,
                    onDismissGallery = CarouselImageSelectedLambda(viewModel)
                )
            }

            is ContentTemplateUiState.Loading -> {
                TuiLoadingIndicator(visible = true)
            }

            is ContentTemplateUiState.Error -> {
                // Retry is the callback carried by the error state itself.
                ContentTemplateErrorUi(
                    retry = content.retry,
                    navigateBack = navigateBack
                )
            }

            else -> {}
        }
    }
}


@Composable
internal fun ContentTemplateContentListUi(
    content: ContentTemplateUiState.DisplayContent,
    onLinkClick: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onCarouselClick: (String, String) -> Unit,
    coroutineScope: CoroutineScope,
) {
    // Caps the list at 672dp wide and leaves 56dp of empty space after the last block.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .widthIn(0.dp, 672.dp)
            .pointerInput(Unit) {
                coroutineScope.launch { detectTapGestures() }
            },
        contentPadding = PaddingValues(bottom = 56.dp),
    ) {
        // The when is a statement with no else, so a model of any other type takes a list slot but
        // draws nothing.
        items(content.listOfUiModels) { item ->
            when (item) {
                is ContentTemplateTitleUiModel -> ContentTemplateTitleUi(item)
                is ContentTemplateTextUiModel -> ContentTemplateTextUi(item)
                is ContentTemplateBulletsPodUiModel -> ContentTemplateBulletsPodUi(item)
                is ContentTemplateCtaUiModel -> ContentTemplateCtaButtonUi(item, onLinkClick)
            }
        }
    }
}


/**
 * Under ExitUntilCollapsed, scrolling the body up first collapses the header, and the header
 * expands again only once the body is back at its top.
 */
@Composable
internal fun ContentTemplateDisplayContentUi(
    modifier: Modifier = Modifier,
    content: ContentTemplateUiState.DisplayContent,
    onOpenGallery: (Int) -> Unit,
    onLinkClick: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    onCarouselClick: (String, String) -> Unit,
    onBackClick: () -> Unit,
) {
    // The toolbar state starts at 256dp converted to pixels for the current density, so density 3
    // gives 768px.
    val toolbarState = rememberCollapsingToolbarState(with(LocalDensity.current) { 256.dp.roundToPx() })
    val scaffoldState = rememberCollapsingToolbarScaffoldState(toolbarState)
    // Scope tied to this composable and handed to the list for its tap handling.
    val coroutineScope = rememberCoroutineScope()
    CollapsingToolbarScaffold(
        modifier = modifier.fillMaxSize(),
        state = scaffoldState,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            ContentTemplateCollapsibleToolbarUi(
                toolbarState = toolbarState,
                model = content.header,
                onOpenGallery = onOpenGallery
            )
            ContentTemplateAppToolbarUi(
                model = content.header,
                navigateBack = onBackClick
            )
        },
        body = {
            ContentTemplateContentListUi(
                content = content,
                onLinkClick = onLinkClick,
                onItemClick = onItemClick,
                onCarouselClick = onCarouselClick,
                coroutineScope = coroutineScope
            )
        }
    )
}

/**
 * Shows the generic error page with localised title, body and retry text. It then adds an app bar
 * with no model, so the bar has an empty title and full opacity but still offers back navigation.
 */
@Composable
internal fun ContentTemplateErrorUi(
    retry: () -> Unit,
    navigateBack: () -> Unit
) {
    GenericUpsErrorScreen(
        title = stringProvider.getString(R.string.core_error_unknown_title),
        subtitle = stringProvider.getString(R.string.core_error_unknown_body),
        buttonText = stringProvider.getString(R.string.core_error_retry),
        onRetry = { retry() }
    )
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        ContentTemplateAppToolbarUi(navigateBack = navigateBack)
    }
}
