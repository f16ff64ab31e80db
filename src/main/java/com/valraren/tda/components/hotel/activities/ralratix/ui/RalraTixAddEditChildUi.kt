/*
 * Renders the add/edit child screen from a view model's UI state flow, as either a retry error
 * screen or a scrolling form. RalraTixAddEditChildUi collects the state, wraps view model methods
 * into screen actions and listens for events. It then hands control to ShowError or ShowContent.
 * ShowContent lays out a lazy list with a banner and header, the field items from bindFields and a
 * save button, and draws a loading overlay on top. Scrolling follows the state: the list jumps to
 * the index in errorAtPosition, and to the top whenever the banner appears.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditChildUiState
import com.valraren.tda.components.hotel.activities.ralratix.viewmodel.RalraTixAddEditChildViewModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.errors.GenericUpsErrorScreen
import com.valraren.tda.ui.loading.TuiLoadingIndicator
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.compoundcomponents.tuiBaseScreen
import com.valraren.tda.utils.SpacedVerticalArrangement
import com.valraren.tda.utils.testTag
import events.bus.UiEvent
import theme.TuiTextStyles

@Composable
fun RalraTixAddEditChildUi(
    viewModel: RalraTixAddEditChildViewModel,
    translate: (Int) -> String,
    navigateBack: () -> Unit,
    onShowFragmentDialog: (DialogFragment) -> Unit,
) {
    // Each new state emitted by the flow recomposes the screen, and with it every composable below
    // that reads uiState.
    val uiState by viewModel.getUiStateFlow().collectAsState()
    // Bundles view model method references, so the child composables can call into the view model
    // without holding the view model itself.
    val screenActions = RalraTixAddEditChildScreenActions(
        saveOrUpdate = viewModel::save,
        loadData = viewModel::load,
        hideBanner = viewModel::hideBanner,
        getSearchModel = viewModel::getSearchModel,
    )
    // Keyed on Unit, so collection starts once when the screen enters composition and lasts as
    // long as it stays there. Only UiEvent.Empty leads to back navigation, and every other event
    // is ignored here.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            if (it == UiEvent.Empty) navigateBack.invoke()
        }
    }
    tuiBaseScreen(
        modifier = Modifier.testTag("kids_club_add_edit_child_test_tag"),
        title = translate(R.string.ralratix_guardianchild_childpagename),
        actionIconData = Actions.ActionIconData(
            icon = Icons.Default.ArrowBack,
            onClick = remember(navigateBack) { { navigateBack.invoke() } },
        ),
    ) {
        // Any non-null error state replaces the whole form. ShowError draws only for GeneralError,
        // so any other error kind leaves the body blank.
        if (uiState.errorState != null) {
            ShowError(uiState, screenActions, translate)
        } else {
            ShowContent(uiState, screenActions, translate, onShowFragmentDialog)
        }
    }
}

@Composable
internal fun ShowContent(
    state: RalraTixAddEditChildUiState,
    screenActions: RalraTixAddEditChildScreenActions,
    translate: (Int) -> String,
    onShowFragmentDialog: (DialogFragment) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Re-runs each time errorAtPosition changes and scrolls that item to the top. The index counts
    // the banner and header item as 0, so field items start after it.
    LaunchedEffect(state.errorAtPosition) {
        lazyListState.scrollToItem(state.errorAtPosition)
    }
    // Runs on every change of showBanner but scrolls only when the banner becomes visible, so that
    // it is on screen at index 0.
    LaunchedEffect(state.showBanner) {
        if (state.showBanner) {
            lazyListState.scrollToItem(0)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // One shared modifier gives the header, field and save items the same full width and 16dp
        // side padding.
        val itemModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        // The positional flags apply only the end side of the navigation bar insets as content
        // padding. The start, top and bottom sides get none.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                false,
                false,
                true,
                false,
            ),
            verticalArrangement = SpacedVerticalArrangement(16.dp),
        ) {
            item {
                BannerAndHeader(itemModifier, state, screenActions, translate)
            }
            // The field items built from state.data sit between the header item and the save item,
            // which shifts the index of the save item.
            bindFields(
                fields = state.data,
                modifier = itemModifier,
                screenActions = screenActions,
                onShowFragmentDialog = onShowFragmentDialog,
            )
            item {
                ChildCtaSave(
                    modifier = itemModifier,
                    text = translate.invoke(R.string.ralratix_guardianchild_save),
                ) {
                    // Saving never navigates from here. Going back happens only when the view
                    // model emits UiEvent.Empty to the collector in RalraTixAddEditChildUi.
                    screenActions.saveOrUpdate()
                }
            }
        }
        // Opaque background while there is no data to show yet
        TuiLoadingIndicator(
            backgroundColor = if (state.data.isEmpty()) TuiTheme.colors.background else Color.Transparent,
            visible = state.loading,
        )
    }
}

@Composable
internal fun LazyItemScope.BannerAndHeader(
    modifier: Modifier,
    state: RalraTixAddEditChildUiState,
    screenActions: RalraTixAddEditChildScreenActions,
    translate: (Int) -> String,
) {
    // The banner animates in and out with showBanner, and tapping it calls hideBanner on the view
    // model.
    AnimatedVisibility(state.showBanner) {
        ModifierTextActionComposable(
            text = translate(R.string.ralratix_guardianchild_childdetails),
            modifier = Modifier.padding(16.dp),
            onClick = screenActions.hideBanner,
        )
    }
    // The header is always shown, even while the banner is visible, and uses the same translated
    // string as the banner.
    ChildHeaderDescription(
        modifier = modifier,
        text = translate(R.string.ralratix_guardianchild_childdetails),
    )
}

@Composable
private fun ChildHeaderDescription(
    modifier: Modifier,
    text: String,
) {
    // This 24dp gap is outside the padded title modifier, so it adds to the list's 16dp item
    // spacing.
    Spacer(Modifier.height(24.dp))
    Text(
        text = text,
        modifier = modifier.testTag("kids_club_add_edit_child_test_tag_title"),
        color = TuiTheme.colors.primaryText,
        style = TuiTextStyles.header,
    )
}

@Composable
internal fun ChildCtaSave(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // The divider spans the full width without the item modifier, so it ignores the 16dp side
    // padding that the button gets.
    TuiDivider(
        modifier = Modifier.fillMaxWidth(),
    )
    Spacer(Modifier.height(12.dp))

    // The button is always enabled, so it stays tappable while loading is in progress.
    PrimaryCtaText(
        modifier = modifier.testTag("kids_club_add_edit_child_test_tag_btn_save"),
        title = text,
        enabled = true,
        onClick = onClick,
    )
    Spacer(Modifier.height(16.dp))
}

@Composable
internal fun ShowError(
    state: RalraTixAddEditChildUiState,
    screenActions: RalraTixAddEditChildScreenActions,
    translate: (Int) -> String,
) {
    // Only GeneralError shows anything. Its retry calls loadData, which is expected to clear
    // errorState so that ShowContent is displayed again.
    if (state.errorState is ErrorState.GeneralError) {
        GenericUpsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = translate(R.string.core_error_unknown_title),
            subtitle = translate(R.string.core_error_unknown_body),
            buttonText = translate(R.string.core_error_retry),
            onRetry = screenActions.loadData,
        )
    }
}
