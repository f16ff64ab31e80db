/*
 * Draws the rows of a hotel activities list in Jetpack Compose, choosing a row layout from the
 * numeric modelType of each BaseViewModel. build dispatches to one composable per type. Each
 * composable casts the model to the UI model class it expects and draws nothing if the cast fails.
 * Rows that can be tapped hand the same model object back through onButtonClick, so the caller can
 * tell which item was tapped. Activity status badges are classic Android views hosted through
 * AndroidView, and any type not matched here falls through to BaseComposeViewsFactory.Build.
 */
package com.valraren.tda.components.hotel.activities.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.compose.BaseComposeViewsFactory
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.views.LanbeRoAvailabilityView
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildEditRegisterUiModel
import com.valraren.tda.components.hotel.activities.ralratix.models.RalraTixGuardianChildRegisterUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoActivityUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoCalendarDayUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoDayHeaderUiModel
import com.valraren.tda.components.hotel.activities.models.LanbeRoFilterOptionUiModel
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatusUiModel
import com.valraren.tda.ui.buttons.SecondaryCta
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.positionTestTag

/**
 * Stateless singleton: every function draws only from its arguments, so the same model and index
 * always give the same rows and test tags.
 */
object LanbeRoViewsFactory {

    @Composable
    fun build(
        model: BaseViewModel,
        index: Int,
        onButtonClick: (BaseViewModel) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The modifier argument reaches only the status, edit, secondary CTA and fallback
        // branches; the other branches ignore it. Note that branches 18007 and 20011 take the
        // modifier as their first parameter. For example, a model with modelType 18004 is drawn as
        // a filter row, while 20012 goes to the base factory.
        when (model.modelType) {
            18001 -> LanbeRoListDay(model, index, onButtonClick)
            18002 -> LanbeRoActivity(model, index, onButtonClick)
            18003 -> LanbeRoDayHeader(model, index)
            18004 -> LanbeRoFilter(model, index, onButtonClick)
            18005 -> LanbeRoStatus(model, modifier)
            18006 -> LanbeRoRalraTixRegister(model, index, onButtonClick)
            18007 -> LanbeRoRalraTixEdit(modifier, model, index, onButtonClick)
            20011 -> LanbeRoSecondaryCtaModel(modifier, model, index, onButtonClick)
            else -> BaseComposeViewsFactory.Build(model, index, onButtonClick, modifier)
        }
    }

    @Composable
    fun LanbeRoActivity(model: BaseViewModel, index: Int, onButtonClick: (BaseViewModel) -> Unit) {
        // A model whose modelType says 18002 but whose class is not LanbeRoActivityUiModel draws
        // nothing instead of throwing.
        val activityActivity = model as? LanbeRoActivityUiModel ?: return
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The whole row, including the image and texts, reports the activity
                        // model, so the caller decides what a tap does.
                        onButtonClick(activityActivity)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null imageUrl a bundled drawable is shown instead. Both branches use the
                // same indexed test tag, so UI tests find the image either way.
                activityActivity.imageUrl?.let {
                    TuiUiNetworkImage(
                        url = it,
                        modifier = Modifier
                            .size(80.dp)
                            .indexedTestTag(
                                "hotel_activities_list_activity_image",
                                index
                            )
                    )
                } ?: run {
                    TuiGenericImage(
                        modifier = Modifier
                            .size(80.dp)
                            .indexedTestTag(
                                "hotel_activities_list_activity_image",
                                index
                            ),
                        resId = R.drawable.image_readytakeoff
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Name and description are each limited to one line with an ellipsis, which
                    // keeps every activity row the same height apart from the status badge.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .indexedTestTag(
                                "hotel_activities_list_activity_name",
                                index
                            ),
                        text = activityActivity.name,
                        style = TuiTheme.typography.h5.copy(
                            fontWeight = FontWeight.Normal
                        ),
                        color = TuiTheme.colors.primaryText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .indexedTestTag(
                                "hotel_activities_list_activity_description",
                                index
                            ),
                        text = activityActivity.description,
                        style = TuiTheme.typography.body1,
                        color = TuiTheme.colors.secondaryText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The badge is drawn with a fresh Modifier, so it keeps its natural size
                    // inside the text column.
                    HotelActivityStatus(Modifier, status = activityActivity.status)
                }
            }
            // This bottom spacer is the only gap between consecutive activity rows, since the
            // column itself has no padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    fun LanbeRoDayHeader(model: BaseViewModel, index: Int) {
        val dayHeader = model as? LanbeRoDayHeaderUiModel ?: return
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // The header has no fillMaxWidth, so it takes only the width of its text.
            Text(
                modifier = Modifier
                    .indexedTestTag("hotel_activities_list_day_header", index),
                text = dayHeader.header,
                style = TuiTheme.typography.h5,
                color = TuiTheme.colors.primaryText,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    fun LanbeRoFilter(
        model: BaseViewModel,
        index: Int,
        onButtonClick: (BaseViewModel) -> Unit
    ) {
        val filter = model as? LanbeRoFilterOptionUiModel ?: return
        // A selected option is drawn in the secondary text colour and an unselected one in the
        // primary colour.
        val color = when (filter.selected) {
            true -> TuiTheme.colors.secondaryText
            false -> TuiTheme.colors.primaryText
        }

        // padding comes before clickable in the chain, so the 8dp ring around the content is not
        // part of the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .indexedTestTag("hotel_activities_list_filter_option", index)
                .clickable {
                    onButtonClick(filter)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .indexedTestTag("hotel_activities_list_filter_option_title", index),
                text = filter.filterName,
                style = TuiTheme.typography.body1,
                color = color,
                maxLines = 1,
            )
            // With onCheckedChange set to null, the checkbox does not react to taps itself. Its
            // tick follows filter.selected only, so the caller must supply an updated model after
            // onButtonClick for the tick to change.
            Checkbox(
                modifier = Modifier
                    .indexedTestTag("hotel_activities_list_filter_option_checkbox", index),
                checked = filter.selected,
                onCheckedChange = null,
            )
        }
    }

    @Composable
    fun LanbeRoRalraTixEdit(modifier: Modifier, model: BaseViewModel, index: Int, onButtonClick: (BaseViewModel) -> Unit) {
        // Unlike the other rows, this test tag comes from a string resource through
        // positionTestTag rather than a literal through indexedTestTag.
        val edit = model as? RalraTixGuardianChildEditRegisterUiModel ?: return
        // The whole full-width text acts as the edit button and passes the edit model back when
        // tapped.
        Text(
            modifier = modifier
                .fillMaxWidth()
                .clickable {
                    onButtonClick(edit)
                }
                .positionTestTag(
                    R.string.hotel_kids_club_edit_registration_cta,
                    index
                ),
            text = edit.ctaDesc,
            style = TuiTheme.typography.h6,
            color = TuiTheme.colors.ctaText,
        )
    }

    @Composable
    fun LanbeRoRalraTixRegister(model: BaseViewModel, index: Int,  onButtonClick: (BaseViewModel) -> Unit) {
        val regsiter = model as? RalraTixGuardianChildRegisterUiModel ?: return

        // When hasRegistration is false the block is not shown at all. A change of this flag
        // between compositions animates the block in or out.
        AnimatedVisibility(visible = regsiter.hasRegistration) {
            Column(
                modifier = Modifier
                    .background(TuiTheme.colors.infoBackground),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                        .indexedTestTag("hotel_activities_ralratix_register_cta", index),
                    text = regsiter.registrationDesc,
                    style = TuiTheme.typography.body1,
                    color = TuiTheme.colors.infoText,
                )
                // The transparent background lets the info background of the surrounding column
                // show through the outlined button.
                SecondaryCta(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    text = regsiter.ctaDesc,
                    onClick = { onButtonClick(regsiter) },
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.Transparent
                    )
                )
            }
        }
    }

    @Composable
    fun LanbeRoListDay(model: BaseViewModel, index: Int, onButtonClick: (BaseViewModel) -> Unit) {
        val calendar = model as? LanbeRoCalendarDayUiModel ?: return
        // Selection swaps the colours: a selected day has surface-coloured text on an accent
        // background, and an unselected day has secondary text on a surface background.
        val textColor = when (calendar.selected) {
            true ->  TuiTheme.colors.surface
            false -> TuiTheme.colors.secondaryText
        }
        val backgroundColor = when (calendar.selected) {
            true -> TuiTheme.colors.accent
            false -> TuiTheme.colors.surface
        }
        // clip comes before background and clickable, so both the fill and the ripple follow the
        // 12dp rounded corners. Each day cell has a fixed 56 by 60 dp size, whatever its text
        // length.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .size(width = 56.dp, height = 60.dp)
                .background(backgroundColor)
                .clickable {
                    onButtonClick(calendar)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .indexedTestTag("hotel_activities_list_calendar_day_week", index),
                text = calendar.dayWeek,
                style = TuiTheme.typography.body1,
                color = textColor,
                maxLines = 1,
            )
            // Both texts are one line and use no ellipsis, so longer text is cut off at the cell
            // edge.
            Text(
                modifier = Modifier
                    .indexedTestTag("hotel_activities_list_calendar_day_month", index),
                text = calendar.dayMonth,
                style = TuiTheme.typography.h5.copy(
                    fontWeight = FontWeight.Normal
                ),
                color = textColor,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun LanbeRoSecondaryCtaModel(modifier: Modifier, model: BaseViewModel, index: Int, onButtonClick: (BaseViewModel) -> Unit) {
        // The divider, spacer and button are emitted as siblings with no wrapping Column, so how
        // they stack depends on the parent layout. The caller's modifier applies only to the
        // button.
        val secondaryButtonViewModel = model as? SecondaryButtonViewModel ?: return
        TuiDivider(modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.size(16.dp))
            SecondaryCta(
                modifier = modifier
                    .indexedTestTag("secondary_button_view_description", index),
                text = secondaryButtonViewModel.title,
                onClick = {
                    onButtonClick(secondaryButtonViewModel)
                },
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent
                ),
            )
    }

    @Composable
    fun LanbeRoStatus(model: BaseViewModel, modifier: Modifier = Modifier) {
        // A status model is drawn as a bare badge, and the caller's modifier goes straight to the
        // hosted view.
        val statusActivity = model as? HotelActivityStatusUiModel ?: return
        HotelActivityStatus(modifier, status = statusActivity.status)
    }

    @Composable
    private fun HotelActivityStatus(modifier: Modifier, status: HotelActivityStatus) {
        // factory runs once, when the view is first created, and sets the first state. update runs
        // again on recomposition, so a later status change reaches the existing view. Without
        // update, the badge would keep showing its first status.
        AndroidView(
            modifier = modifier,
            factory = { ctx ->
                val view = LanbeRoAvailabilityView(ctx)
                view.setState(status)
                view
            },
            update = {
                it.setState(status)
            }
        )
    }
}
