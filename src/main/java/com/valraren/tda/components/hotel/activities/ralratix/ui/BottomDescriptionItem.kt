package com.valraren.tda.components.hotel.activities.ralratix.ui

import android.support.v4.media.h_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.a_2
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Dp
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.withTestTag
import textstyles.contentTextStyle
import textstyles.hyperlinkTextStyle

/**
 * Bottom item showing the privacy statement text and then a clickable hyperlink line. There is an
 * 8 dp spacer before and after the text.
 */
internal class BottomDescriptionItem(
    val modifier: Modifier,
    val textProvider: (Int) -> String,
    val actions: RalraTixGuardianChildRegisterScreenActions
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2
        val changed = p3
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(984196873, changed, -1, "com.valraren.tda.components.hotel.activities.ralratix.ui.bottomDescItem.<anonymous> (RalraTixGuardianChildRegisterUi.kt:334)")
            }
            // Column with the privacy statement text and its hyperlink
            composer.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            val policy = a_2.j(Alignment.Companion, top, composer, 0, -1323940314)
            val density = composer.consume(LocalDensity)
            val direction = composer.consume(LocalLayoutDirection)
            val configuration = composer.consume(LocalViewConfiguration)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            val materializer = materializerOf(modifier)
            // The node can only be built with a real Applier. Anything else stops at
            // invalidApplier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. On recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val updaterComposer = Updater<ComposeUiNode>(composer).composer
            h_2.A(
                0,
                materializer,
                h_2.f(
                    companion, updaterComposer, policy, updaterComposer, density, updaterComposer,
                    direction, updaterComposer, configuration, composer, composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            // One value sets both spacers, so the text sits 8 dp from its neighbours.
            val spacing = 8f
            Spacer(Modifier.height(Dp(spacing)), composer, 6)
            val stringResource = textProvider(R.string.ralratix_privacystatement_content)
            val theme = TuiTheme
            // The body text uses the theme's bodyText colour, while the link below uses linkText.
            Text(
                stringResource, null, theme.colors(composer, 8).bodyText, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, contentTextStyle, composer, 0, 0, 32762
            )
            Spacer(Modifier.height(Dp(spacing)), composer, 6)
            // The click callback is rebuilt only when actions changes or nothing is stored yet.
            // Otherwise clickable gets the same lambda on every recomposition.
            composer.startReplaceableGroup(1157296644)
            val actionsChanged = composer.changed(actions)
            var onClick = composer.rememberedValue()
            if (actionsChanged || onClick === Composer.Empty) {
                onClick = ClickActionCallback(actions)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // UI tests find the link by this test tag, so keep it when changing the modifier.
            @Suppress("UNCHECKED_CAST")
            val hyperTextModifier = Modifier.clickable(onClick = onClick as () -> Unit)
                .withTestTag("kids_club_guardian_child_register_test_tag_hyperText")
            val stringResource2 = textProvider(R.string.ralratix_privacystatement_hiperlink)
            val linkColor = theme.colors(composer, 8).linkText
            Text(
                stringResource2, hyperTextModifier, linkColor, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, hyperlinkTextStyle, composer, 0, 0, 32760
            )
            if (a_2.C(composer)) {
                traceEventEnd()
            }
        }
    }
}
