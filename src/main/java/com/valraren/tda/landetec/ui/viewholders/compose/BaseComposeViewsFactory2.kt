/*
 * Composable renderers for list items that each accept a generic BaseViewModel, safe-cast it to
 * one concrete model type, and draw nothing when the cast fails, so a caller can hand any item to
 * any of them without checking its type. The index argument feeds indexedTestTag, so repeated
 * items of the same kind get distinct test tags. Click callbacks return the model to the caller
 * instead of acting on it here. The preview functions wrap prepared lambdas in the app theme.
 */
package com.valraren.tda.landetec.ui.viewholders.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.MapSnapshot
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.ContactUiModel
import com.valraren.tda.landetec.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.landetec.ui.viewmodels.DetailTextWithIconUiModel
import com.valraren.tda.landetec.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.landetec.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel
import com.valraren.tda.ui.buttons.SecondaryCta
import com.valraren.tda.ui.card.TuiUiCard
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.map.GoogleMapSnapshotView
import com.valraren.tda.ui.map.MarkerOptions
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import theme.TuiTextStyles

@Composable
fun TitleModel(modifier: Modifier, model: BaseViewModel, index: Int) {
    // The title is nullable on its own, so both the cast and the title must be non-null or the
    // item renders nothing at all.
    val titleViewModel = model as? TitleViewModel
    val title = titleViewModel?.title
    if (titleViewModel != null && title != null){
        // Maps legacy style resource ids onto Compose typography; any id not listed falls back to
        // h6, the same result as Title20BlackBold. For example, Body17BlackBold yields body1
        // copied with a bold weight.
        val fontStyle = when(titleViewModel.fontStyleId){
            R.style.Title24DarkBold -> TuiThemeAccessors.typography.h5
            R.style.Title20BlackBold -> TuiThemeAccessors.typography.h6
            R.style.Body17Dark -> TuiThemeAccessors.typography.body1
            R.style.Body17BlackBold -> TuiThemeAccessors.typography.body1.copy(fontWeight = FontWeight.Bold)
            else -> TuiThemeAccessors.typography.h6
        }

        // Only Body17Dark gets the body text colour; every other id, Body17BlackBold and unknown
        // ids included, uses the heading colour.
        val fontColor = when(titleViewModel.fontStyleId){
            R.style.Body17Dark -> {
                TuiThemeAccessors.colors.bodyText
            }
            else -> {
                TuiThemeAccessors.colors.headingText
            }
        }
        Text(
            text = title,
            modifier = modifier.indexedTestTag("hotel_activities_title", index),
            style = fontStyle,
            color = fontColor
        )
    }
}

@Composable
fun DescriptionModel(modifier: Modifier, model: BaseViewModel, index: Int) {
    (model as? DescriptionViewModel)?.let { descriptionViewModel ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The optional title is turned into a plain string with toString, so any spans in the
            // spannable text do not reach the Compose Text.
            descriptionViewModel.title?.spannableText?.let { spannableString ->
                Text(
                    text = spannableString.toString(),
                    modifier = modifier
                        .indexedTestTag("comp_list_item_description_title", index),
                    style = TuiTextStyles.sectionTextStyle,
                    color = TuiThemeAccessors.colors.bodyText
                )
            }
            // The description body is hosted in a classic Android View. The factory builds the
            // view once, and the update binder runs after creation and again on recomposition,
            // both with the same model.
            AndroidView(
                factory = DescriptionTextViewFactory(descriptionViewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .indexedTestTag("comp_list_item_description_text", index),
                update = DescriptionTextBinder(descriptionViewModel)

            )
        }
    }
}

/**
 * Draws an outlined button with a transparent background whose click passes the original model,
 * the same object as buttonItem, back to the caller.
 */
@Composable
fun SecondaryCtaModel(modifier: Modifier, model: BaseViewModel, index: Int, onButtonClick: (BaseViewModel) -> Unit) {
    (model as? SecondaryButtonViewModel)?.let { buttonItem ->
        SecondaryCta(
            text = buttonItem.title,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            ),
            modifier = modifier.indexedTestTag("secondary_button_view_description", index),
            onClick = { onButtonClick(model) }
        )
    }
}

/**
 * Gives a fixed 8dp gap above the divider and 16dp below it, so the separator takes 24dp of
 * vertical space plus the divider's own height.
 */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
        TuiDivider(modifier = Modifier.fillMaxSize())
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
    }
}


/**
 * Renders a name in the heading colour above a value in the link colour. Only the value row
 * responds to taps.
 */
@Composable
fun ContactModel(modifier: Modifier, model: BaseViewModel, index: Int, onClick: (BaseViewModel) -> Unit) {
    (model as? ContactUiModel)?.let { contactViewModel ->

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = contactViewModel.contactName,
                style = TuiTextStyles.sectionTextStyle,
                color = TuiThemeAccessors.colors.headingText,
                modifier = Modifier
                    .fillMaxWidth()
                    .indexedTestTag("contact_section_name", index)
            )
            // This 8dp gap is the only spacing between the name and the value.
            Spacer(modifier = Modifier.height(8.dp))
            // The click action is remembered with onClick and the model as keys, so the same
            // instance is reused across recompositions until either of them changes.
            Text(
                text = contactViewModel.contactValue,
                style = TuiTextStyles.sectionTextStyle,
                color = TuiThemeAccessors.colors.linkText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(onClick, contactViewModel) { ContactClickAction(onClick, contactViewModel) }).indexedTestTag("contact_section_value", index)
            )
        }
    }
}

@Composable
fun DetailTextWithIconModel(modifier: Modifier, model: BaseViewModel, index: Int) {
    (model as? DetailTextWithIconUiModel)?.let { detailTextWithIconUiModel ->

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The visible text doubles as the icon's contentDescription, so accessibility services
            // read the same wording that is shown beside it.
            Icon(
                modifier = Modifier.size(24.dp).indexedTestTag("excursion_booked_details_description_icon", index),
                painter = painterResource(detailTextWithIconUiModel.iconId),
                contentDescription = detailTextWithIconUiModel.text,
                tint = TuiThemeAccessors.colors.bodyText
            )
            // Puts 8dp between the 24dp icon and the text, which fills the rest of the row.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = detailTextWithIconUiModel.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .indexedTestTag("excursion_booked_details_description_text", index),
                style = TuiTextStyles.detailTextStyle,
                color = TuiThemeAccessors.colors.bodyText
            )
        }
    }

}
/**
 * Note the parameter order: onButtonClick comes before index here, unlike the other renderers, so
 * positional callers must follow it.
 */
@Composable
fun MapModel(modifier: Modifier, model: BaseViewModel, onButtonClick: (BaseViewModel) -> Unit, index: Int) {
    (model as? MapInfoCardViewModel)?.let { mapInfoCardViewModel ->
        val hotelTitle = mapInfoCardViewModel.sectionTitle
        // The coordinates go straight into the single marker below. There is no null check here,
        // so whatever the model holds is used as is.
        val hotelLatLng = mapInfoCardViewModel.locationLatLng
        // Builds a one-marker snapshot. The section title serves as both marker id and marker
        // title, and the same icon is used for the selected and unselected states, so with
        // isSelected false the marker never changes appearance.
        val mapSnapshot = MapSnapshot(
            listOf(
                MarkerOptions(
                    id = hotelTitle,
                    title = hotelTitle,
                    coordinates = hotelLatLng,
                    unselectedIcon = R.drawable.location_icon,
                    selectedIcon = R.drawable.location_icon,
                    isSelected = false,
                ),
            ),
            onClick = {
                onButtonClick(mapInfoCardViewModel)
            }
        )
        // Wraps the map in an elevated card with 4dp rounded corners whose height follows its
        // content, which is the fixed-height map.
        TuiUiCard(
            modifier = modifier
                .wrapContentHeight()
                .indexedTestTag("hotel_activities_map_snapshot", index),
            shape = RoundedCornerShape(4.dp),
            elevation = 4.dp
        ) {
            // The map is shown at 167dp high with 2dp padding and is not interactive, so a tap
            // goes to the snapshot's onClick, which calls onButtonClick with the map model.
            GoogleMapSnapshotView(
                modifier = Modifier
                    .height(167.dp)
                    .fillMaxWidth()
                    .padding(2.dp),
                markOptions = mapSnapshot.markOptions,
                isInteractive = false,
                onClick = mapSnapshot.onClick
            )
        }
    }
}
/**
 * Passes a lambda prepared in BaseComposeViewsSingletons to ProvideTuiTheme so the title renderer
 * can be previewed under the app theme.
 */
@Composable
fun TitleModelPreview() {
    ProvideTuiTheme(BaseComposeViewsSingletons.titleFieldLambda)
}

/**
 * Same approach as the title preview, using the detail-text lambda.
 */
@Composable
fun DetailTextWithIconModelPreview() {
    ProvideTuiTheme(BaseComposeViewsSingletons.detailTextLambda)
}

/**
 * Same approach as the title preview, using the contact lambda.
 */
@Composable
fun ContactModelPreview() {
    ProvideTuiTheme(BaseComposeViewsSingletons.contactPhoneLambda)
}
