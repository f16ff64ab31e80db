package com.valraren.tda.components.hotel.activities.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.theme.TuiTheme as AppTheme

@Composable
fun LanbeRoActivityPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.activityPreviewLambda)
}

/**
 * Each preview only wraps a lambda from LanbeRoViewsFactoryLambdas in AppTheme, so the
 * sample content is edited in that object, not here.
 */
@Preview(showBackground = true)
@Composable
fun LanbeRoStatusNotLoadingPreview() {
    // Pairs with the loading preview below, so both states of the status view can be compared side
    // by side.
    AppTheme(LanbeRoViewsFactoryLambdas.statusWithDetailsPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoStatusLoadingPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.statusPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoDayHeaderPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.dayHeaderPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoRalraTixEditPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.ralraTixEditButtonPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoRalraTixRegisterPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.ralraTixRegisterButtonPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoListDaySelectedPreview() {
    // Selected and unselected variants are kept as separate previews so each state renders on its
    // own.
    AppTheme(LanbeRoViewsFactoryLambdas.calendarDaySelectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoListDayNotSelectedPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.calendarDayUnselectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoFilterSelectedPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.filterOptionSelectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoFilterNotSelectedPreview() {
    AppTheme(LanbeRoViewsFactoryLambdas.filterOptionUnselectedPreviewLambda)
}
