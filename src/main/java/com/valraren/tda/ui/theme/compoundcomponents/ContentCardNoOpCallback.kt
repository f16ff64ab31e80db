/*
 * Private do-nothing lambda over ContentCardModel, visible only within this file.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import com.valraren.tda.ui.models.ContentCardModel

private val ContentCardNoOpCallback: (ContentCardModel) -> Unit = {
}
