/*
 * Compose previews for parts of the LanbeRo screen, each applying TuiTheme to a ready-made
 * composable lambda from LanbeRoViewsFactoryLambdas. Paired functions show one element in two
 * states, so both can be compared side by side in the IDE.
 */
package com.valraren.tda.components.hotel.activities.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.theme.TuiTheme

@Composable
fun LanbeRoActivityPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.activityPreviewLambda)
}

/**
 * Each preview only wraps a lambda from LanbeRoViewsFactoryLambdas in TuiTheme, so the
 * sample content is edited in that object, not here.
 */
@Preview(showBackground = true)
@Composable
fun LanbeRoStatusNotLoadingPreview() {
    // The not-loading state uses the status-with-details lambda, while the loading preview below
    // uses the plain status lambda.
    TuiTheme(LanbeRoViewsFactoryLambdas.statusWithDetailsPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoStatusLoadingPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.statusPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoDayHeaderPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.dayHeaderPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoRalraTixEditPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.ralraTixEditButtonPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoRalraTixRegisterPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.ralraTixRegisterButtonPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoListDaySelectedPreview() {
    // List-day previews draw on the calendar day lambdas, one for the selected state and one for
    // the unselected state.
    TuiTheme(LanbeRoViewsFactoryLambdas.calendarDaySelectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoListDayNotSelectedPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.calendarDayUnselectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoFilterSelectedPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.filterOptionSelectedPreviewLambda)
}

@Preview(showBackground = true)
@Composable
fun LanbeRoFilterNotSelectedPreview() {
    TuiTheme(LanbeRoViewsFactoryLambdas.filterOptionUnselectedPreviewLambda)
}
