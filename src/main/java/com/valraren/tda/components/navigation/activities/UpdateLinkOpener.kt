/*
 * A positive-click callback for the update dialog that opens the update link as a web page. A null
 * link is passed on as an empty string.
 */
package com.valraren.tda.components.navigation.activities

import com.valraren.network.models.update.UpdateData
import routing.RouteFactoryModule

internal class UpdateLinkOpener(private val updateData: UpdateData) : (Any, Int) -> Unit {
  override operator fun invoke(dialog: Any, which: Int) {
    RouteFactoryModule.createRouteFactory().openWebPage(updateData.link ?: "")
  }
}
