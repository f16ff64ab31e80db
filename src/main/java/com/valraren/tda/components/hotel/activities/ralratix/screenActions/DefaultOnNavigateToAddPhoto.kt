/*
 * Singleton default for onNavigateToAddPhoto in guardian actions; discards the given Uri.
 */
package com.valraren.tda.components.hotel.activities.ralratix.screenActions

import android.net.Uri

internal object DefaultOnNavigateToAddPhoto : (Uri) -> Unit {
    override fun invoke(p0: Uri) {}
}
