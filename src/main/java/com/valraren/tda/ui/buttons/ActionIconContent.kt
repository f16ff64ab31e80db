package com.valraren.tda.ui.buttons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.ui.models.Actions

// Icon shown inside the badged box of an action button.
internal fun ActionIconContent(
    data: Actions.ActionPainterData,
    modifier: Modifier
): @Composable BoxScope.() -> Unit = {
    Icon(
        painter = data.icon,
        contentDescription = data.iconContentDescriptor,
        modifier = modifier,
        tint = data.iconTint
    )
}
