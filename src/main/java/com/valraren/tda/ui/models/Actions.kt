/*
 * Models a clickable action as one of three variants (vector icon, painter icon or text), so
 * callers can branch exhaustively with when; each carries an enabled flag and an optional click
 * handler.
 */
package com.valraren.tda.ui.models

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

sealed class Actions {
    /**
     * Defaults to a white back arrow with no badge; badgeCount is a var, so it can change after
     * creation.
     */
    data class ActionIconData(
        val icon: ImageVector = Icons.Filled.ArrowBack,
        val iconContentDescriptor: String = "",
        val iconTint: Color = Color.White,
        var badgeCount: Int = 0,
        val isEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null
    ) : Actions()

    /**
     * Unlike the vector variant, the painter has no default.
     */
    data class ActionPainterData(
        val icon: Painter,
        val iconContentDescriptor: String = "",
        val iconTint: Color = Color.White,
        var badgeCount: Int = 0,
        val isEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null
    ) : Actions()

    data class ActionTextData(
        val text: String,
        val contentDescription: String = "",
        val textColor: Color = Color.White,
        val isEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null
    ) : Actions()

}
