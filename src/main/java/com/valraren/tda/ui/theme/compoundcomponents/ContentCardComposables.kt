/*
 * Holds ready-made composable lambdas, each of which either draws nothing or calls ContentCard
 * once with a fixed ContentCardModel. The cards vary which model fields are set (drawable or URL
 * image, title, description, action text, menu icon) so that each combination can be rendered
 * alone. No state is shared, and the lambdas can be invoked in any order.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.R
import com.valraren.tda.ui.models.ContentCardModel

/**
 * Silences the EmptyFunctionBlock check, which the five empty lambdas and the empty onClick and
 * onAction handlers would otherwise trigger.
 */
@Suppress("EmptyFunctionBlock")
object ContentCardComposables {
    /**
     * The five empty lambdas emit no UI and are separate instances with identical behaviour.
     */
    val emptyLambda1 = @Composable { }
    val emptyLambda2 = @Composable { }
    val emptyLambda3 = @Composable { }
    val emptyLambda4 = @Composable { }
    val emptyLambda5 = @Composable { }

    /**
     * Along with pinCardLambda7, this is the only card that passes onClick and onAction, and both
     * handlers do nothing.
     */
    val detailsCardLambda6 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                title = "Get 10% off all experiences",
                description = "Valid once per customer until the end of this summer. T&Cs apply.",
                actionText = "More details"
            ),
            onClick = {},
            onAction = {}
        )
    }

    /**
     * The only card whose image is given by imageUrl rather than imageDrawable; it also adds the
     * cross menu icon.
     */
    val pinCardLambda7 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageUrl = "https://www.iconpacks.net/icons/1/free-pin-icon-48-thumb.png",
                title = "Get 10% off all experiences",
                description = "Valid once per customer until the end of this summer. T&Cs apply.",
                actionText = "More details",
                menuDrawable = R.drawable.ic_cross
            ),
            onClick = {},
            onAction = {}
        )
    }

    /**
     * The title and description texts exceed the two-line and four-line limits they describe,
     * which exercises overflow. This card has no action text.
     */
    val longTextCardLambda8 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                title = "Title with maximum of 2 lines and no more than than " +
                    "that Title with maximum of 2 lines and no more than than that",
                description = "Description can be a little bit longer reaching the maximum amount of lines of 4" +
                    " and no more than that or it will look like too much text to read Description can be a" +
                    " little bit longer reaching the maximum amount of lines of 4 and no more than that or it" +
                    " will look like too much text to read",
                menuDrawable = R.drawable.ic_cross
            )
        )
    }

    /**
     * The same content as detailsCardLambda6, but with the cross menu icon instead of an action
     * text.
     */
    val sealCardLambda9 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                title = "Get 10% off all experiences",
                description = "Valid once per customer until the end of this summer. T&Cs apply.",
                menuDrawable = R.drawable.ic_cross
            )
        )
    }

    /**
     * The title is left out while the image, description, action and menu are kept.
     */
    val sealCrossCardLambda10 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                description = "Valid once per customer until the end of this summer. T&Cs apply.",
                actionText = "More details",
                menuDrawable = R.drawable.ic_cross
            )
        )
    }

    /**
     * Only the image, title and description are set, with no action or menu.
     */
    val sealCardLambda11 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                title = "Get 10% off all experiences",
                description = "Valid once per customer until the end of this summer. T&Cs apply."
            )
        )
    }

    /**
     * The only text-only card, with neither an image nor a menu.
     */
    val offCardLambda12 = @Composable {
        ContentCard(
            model = ContentCardModel(
                title = "Get 10% off all experiences",
                description = "Valid once per customer until the end of this summer. T&Cs apply."
            )
        )
    }

    /**
     * The description is left out, so only the image and title are set.
     */
    val sealNoTextLambda13 = @Composable {
        ContentCard(
            model = ContentCardModel(
                imageDrawable = R.drawable.ic_seal,
                title = "Get 10% off all experiences"
            )
        )
    }

    /**
     * Only the title and the cross menu icon are set.
     */
    val crossCardLambda14 = @Composable {
        ContentCard(
            model = ContentCardModel(
                title = "Get 10% off all experiences",
                menuDrawable = R.drawable.ic_cross
            )
        )
    }
}
