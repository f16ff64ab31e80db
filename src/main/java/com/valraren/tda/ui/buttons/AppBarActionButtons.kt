/*
 * Renders app bar action buttons from Actions data in three forms: a vector icon, a painter icon
 * and a text label. Each form wraps its content in an IconButton that takes the given modifier
 * plus the theme's icon button padding, and forwards enabled state and the optional click handler.
 * Both icon forms choose between a plain icon and a badged icon by checking whether badgeCount is
 * zero. Three preview composables pass lambdas held by AppBarActionComposables into
 * TuiTheme.ProvideTuiTheme.
 */
package com.valraren.tda.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBadgeText
import com.valraren.tda.ui.theme.primitives.tuiTypeButton

/**
 * Kotlin picks this overload or the painter overload from the static type of iconData, so callers
 * holding an ActionIconData always reach this one.
 */
@Composable
fun TuiIconActionButton(
    modifier: Modifier,
    iconData: Actions.ActionIconData,
) {
    // A null onClick makes a tap do nothing while the button still looks enabled. Only
    // isEnabled disables it.
    IconButton(
        modifier = modifier
            .wrapContentSize()
            .padding(TuiThemeAccessors.dimensions.iconButtonPadding),
        onClick = { iconData.onClick?.invoke() },
        enabled = iconData.isEnabled,
        content = {
            if (iconData.badgeCount == 0) {
                // A count of exactly zero shows the bare icon with no badge.
                Icon(
                    imageVector = iconData.icon,
                    contentDescription = iconData.iconContentDescriptor,
                    tint = iconData.iconTint
                )
            } else {
                // Any count other than zero reaches this branch and is shown as its decimal
                // string, so a count of 3 puts the text "3" in the badge with the theme's badge
                // background and text colors.
                BadgedBox(badge = {
                    Badge(
                        backgroundColor = TuiThemeAccessors.colors.badgeBackground,
                        content = {
                            tuiTypeBadgeText(
                                text = iconData.badgeCount.toString(),
                                color = TuiThemeAccessors.colors.badgeText
                            )
                        },
                    )
                }) {
                    // The icon inside the badge box also receives the outer modifier.
                    Icon(
                        imageVector = iconData.icon,
                        contentDescription = iconData.iconContentDescriptor,
                        modifier = modifier,
                        tint = iconData.iconTint
                    )
                }
            }
        }
    )
}

/**
 * Follows the same layout and badge rule as the vector overload, but draws the icon from a
 * Painter.
 */
@Composable
fun TuiIconActionButton(
    modifier: Modifier,
    iconData: Actions.ActionPainterData,
) {
    IconButton(
        modifier = modifier
            .wrapContentSize()
            .padding(TuiThemeAccessors.dimensions.iconButtonPadding),
        onClick = { iconData.onClick?.invoke() },
        enabled = iconData.isEnabled,
        content = {
            if (iconData.badgeCount == 0) {
                Icon(
                    painter = iconData.icon,
                    contentDescription = iconData.iconContentDescriptor,
                    tint = iconData.iconTint
                )
            } else {
                // The Badge and its text here take no theme colors, so they use their default
                // colors rather than the badge colors the vector overload applies.
                BadgedBox(badge = {
                    Badge {
                        tuiTypeBadgeText(
                            text = iconData.badgeCount.toString()
                        )
                    }
                }) {
                    Icon(
                        painter = iconData.icon,
                        contentDescription = iconData.iconContentDescriptor,
                        modifier = modifier,
                        tint = iconData.iconTint
                    )
                }
            }
        }
    )
}

/**
 * Shows text through tuiTypeButton and has no badge branch, so a nonzero count plays no part in
 * drawing it.
 */
@Composable
fun TuiTextActionButton(
    modifier: Modifier,
    iconData: Actions.ActionTextData,
) {
    IconButton(
        modifier = modifier
            .wrapContentSize()
            .padding(TuiThemeAccessors.dimensions.iconButtonPadding),
        onClick = { iconData.onClick?.invoke() },
        enabled = iconData.isEnabled,
        content = {
            tuiTypeButton(text = iconData.text, color = iconData.textColor)
        }
    )
}

/**
 * Each preview renders the button only inside ProvideTuiTheme, which makes theme values such as
 * TuiThemeAccessors.dimensions and colors available to the content.
 */
@Composable
fun tuiIconActionButtonPreview() {
    TuiTheme.ProvideTuiTheme(AppBarActionComposables.actionIconLambda)
}

@Composable
fun tuiIconActionButtonWithBadgePreview() {
    TuiTheme.ProvideTuiTheme(AppBarActionComposables.notificationsLambda)
}

@Composable
fun tuiTextActionButtonPreview() {
    TuiTheme.ProvideTuiTheme(AppBarActionComposables.resetAllLambda)
}
