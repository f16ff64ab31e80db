/*
 * Builds the lazy-list item content for the screen's update banner, showing its title and message
 * with a dismiss action, or nothing when the banner is null.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.TransferInfoScreenState
import com.valraren.tda.ui.banners.Banner

fun TransferUpdateBannerItem(
    screenState: TransferInfoScreenState,
    stringProvider: StringProvider,
    onDismiss: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    screenState.banner?.let {
        // Unlike the disclaimer, map and opt-in items, the banner spans the full width without
        // screen padding, and its button label is read through the string provider.
        Banner(
            Modifier.fillMaxWidth(),
            title = it.title,
            message = it.message,
            cta = stringProvider.getString(R.string.core_dismiss),
            onClick = onDismiss
        )
    }
}
