/*
 * Forwards every text and styling parameter unchanged to IconTextRow.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ExcursionTitleTextComposable(
  modifier: Modifier,
  maxLines: Int,
  color: Color,
  text: String,
  style: TextStyle,
  fontWeight: FontWeight?,
  fontSize: Color,
  contentDescription: String
) {
  // The arguments are positional; text and contentDescription are both Strings and color and
  // fontSize both Colors, so swapping either pair would still compile.
  IconTextRow(
    modifier,
    maxLines,
    color,
    text,
    style,
    fontWeight,
    fontSize,
    contentDescription
  )
}
