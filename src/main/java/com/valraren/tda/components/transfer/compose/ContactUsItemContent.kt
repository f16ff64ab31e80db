package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.valraren.tda.components.transfer.models.ContactUs
import com.valraren.tda.components.transfer.models.TransferLegState
import com.valraren.tda.ui.divider.AppDivider
import com.valraren.tda.ui.theme.AppTheme

/**
 * Lazy list item that shows the leg's contact section followed by a divider, if the leg has one.
 */
internal class ContactUsItemContent(private val legState: TransferLegState?) : Function3<LazyItemScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed bits match and the composer can skip, the item is skipped and the
        // contact details are not read again.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1539774083,
                    changed,
                    -1,
                    "com.valraren.tda.components.transfer.compose.TransferContentList.<anonymous>.<anonymous> (TransferInfoScreen.kt:108)",
                )
            }
            val contactUs: ContactUs? = legState?.contactUs
            // Without contact details the item lays out nothing, including the divider.
            if (contactUs != null) {
                val companion = Modifier
                val modifier = TransferScreenModifiers.withScreenPadding(companion)
                composer.startReplaceableGroup(-483455358)
                val top: Arrangement.Vertical = Arrangement.Top
                val policy: MeasurePolicy = androidx.compose.foundation.shape.a_2.j(Alignment, top, composer, 0, -1323940314)
                // Density, layout direction and view configuration come from the locals at this
                // point in the tree, so the column follows the screen that hosts the list.
                val density: Density = composer.consume(LocalDensity)
                val direction: LayoutDirection = composer.consume(LocalLayoutDirection)
                val configuration: ViewConfiguration = composer.consume(LocalViewConfiguration)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor: () -> ComposeUiNode = nodeCompanion.Constructor
                val materializer = materializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting. On recomposition the node already in
                // place is used again.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // The node updater is backed by the same composer
                val updaterComposer: Composer = composer
                android.support.v4.media.h_2.A(
                    0,
                    materializer,
                    android.support.v4.media.h_2.f(
                        nodeCompanion,
                        updaterComposer,
                        policy,
                        updaterComposer,
                        density,
                        updaterComposer,
                        direction,
                        updaterComposer,
                        configuration,
                        composer,
                        composer,
                    ),
                    composer,
                    2058660585,
                    -1163856341,
                )
                // The contact section comes first and the full-width divider below it, both
                // stacked from the top of the padded column. Swapping these calls swaps their
                // order on screen.
                TransferContactUs.transferContactUs(
                    companion.padding(vertical = AppTheme.INSTANCE.dimensions(composer, 8).verticalPadding),
                    contactUs,
                    composer,
                    64,
                    0,
                )
                AppDivider.divider(companion.fillMaxWidth(), 0L, 0, composer, 6, 6)
                android.support.v4.media.h_2.B(composer)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
