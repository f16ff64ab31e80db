/*
 * Renders one transfer leg's contact section as a lazy list item. The item draws nothing unless
 * both the leg state and its contactUs are non-null. Otherwise it shows them in a padded column
 * with a divider underneath, drawn through invokeComposable. While tracing is active, the body
 * sits between paired trace start and end events.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.valraren.tda.components.transfer.models.ContactUs
import com.valraren.tda.components.transfer.models.TransferLegState
import com.valraren.tda.ui.compose.invokeComposable
import com.valraren.tda.ui.divider.Divider
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * Lazy list item that shows the leg's contact section followed by a divider, if the leg has one.
 */
internal class ContactUsItemContent(private val legState: TransferLegState?) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The item skips all its work, tracing included, only when the changed bits masked with
        // 0x51 equal 0x10 and the composer reports that it may skip.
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
            // A null legState and a null contactUs give the same result: an empty item with no
            // column and no divider.
            val contactUs: ContactUs? = legState?.contactUs
            if (contactUs != null) {
                invokeComposable(composer, 0) {
                    Column(modifier = Modifier.withScreenPadding(), verticalArrangement = Arrangement.Top) {
                        TransferContactUs(Modifier.padding(vertical = TuiThemeAccessors.dimensions.medium), contactUs)
                        // The divider sits inside the same padded column, so it only appears below
                        // a contact section that was actually drawn.
                        Divider(Modifier.fillMaxWidth())
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
