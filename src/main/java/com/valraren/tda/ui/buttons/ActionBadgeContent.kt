package com.valraren.tda.ui.buttons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBadgeText

// Badge slot content for an action button, labelled from the action's painter data.
internal fun ActionBadgeContent(
    data: Actions.ActionPainterData
): @Composable BoxScope.() -> Unit = {
    Badge(
        backgroundColor = TuiThemeAccessors.getColors().surfaceBackground,
        content = PainterBadgeLabel(data)
    )
}

// Badge label of an action button: the action's badge count as text.
internal fun PainterBadgeLabel(
    data: Actions.ActionPainterData
): @Composable RowScope.() -> Unit = {
    tuiTypeBadgeText(
        text = data.badgeCount.toString()
    )
}
