/*
 * Draws a 70dp price footer: a text column on the left and a call-to-action button on the right,
 * with a light gray divider along the top edge. FooterPrice builds one string-resource lambda and
 * hands it to both children, which use it only to resolve their test tags. Both children read from
 * the same BottomPriceModel: the text column uses textAndValue and the button uses ctaTitle.
 */
package com.valraren.tda.ui.price

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.R
import com.valraren.tda.ui.buttons.PrimaryCta
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeButton
import com.valraren.tda.utils.testTag

/**
 * The caller's modifier carries the row weight. The test tag is a resource string resolved through
 * the passed lambda, so tag values come from resources rather than literals.
 */
@Composable
fun RowScope.Cta(
    stringResource: @Composable (Int) -> String,
    bottomPriceModel: BottomPriceModel,
    onClick: () -> Unit,
    modifier: Modifier
) {
  PrimaryCta(
      modifier = modifier
          .padding(top = 8.dp, bottom = 8.dp)
          .testTag(stringResource(R.string.configuration_footer_cta)),
      onClick = { onClick() }
  ) {
    tuiTypeButton(
        Modifier
            .align(Alignment.CenterVertically)
            .padding(top = 4.dp, bottom = 4.dp),
        true,
        textContent = bottomPriceModel.ctaTitle,
        color = TuiThemeAccessors.colors.buttonText
    )
  }
}

@Composable
fun TextColumn(
    bottomPriceModel: BottomPriceModel,
    stringResource: @Composable (Int) -> String,
    modifier: Modifier
) {
  Column(modifier = modifier) {
    // Each half of the pair is optional, and a null half emits no Text at all. An empty string
    // still emits one; the preview's "" makes an empty bottom Text.
    val (topContent, bottomContent) = bottomPriceModel.textAndValue
    topContent?.let {
      Text(
          text = it,
          modifier = Modifier.testTag(stringResource(R.string.configuration_footer_top_content)),
          color = TuiThemeAccessors.colors.labelText,
          style = TuiThemeAccessors.typography.body1,
          textAlign = TextAlign.Left
      )
    }
    bottomContent?.let {
      Text(
          text = it,
          modifier = Modifier.testTag(stringResource(R.string.configuration_footer_bottom_content)),
          color = Color.Black,
          style = TuiThemeAccessors.typography.h5
      )
    }
  }
}

@Composable
fun FooterPrice(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    bottomPriceModel: BottomPriceModel
) {
  Row(
      modifier = modifier
          .height(70.dp)
          .padding(start = 16.dp, end = 16.dp)
          // Top divider line, reaching over the horizontal padding on both sides
          .drawBehind {
            // Because drawBehind follows padding, x = 0 is the inner edge of the start padding. In
            // a 360dp row with 328dp of content, the line runs from -16dp to 344dp and so spans
            // the full width, 3px thick at y = 0.
            drawLine(
                color = Color.LightGray,
                start = Offset(16.dp.toPx() + size.width, 0f),
                end = Offset(-16.dp.toPx(), 0f),
                strokeWidth = 3f
            )
          },
      verticalAlignment = Alignment.CenterVertically
  ) {
    // The lambda is composable, so LocalContext is read wherever a child calls it during
    // composition.
    val stringResource: @Composable (Int) -> String = { resId ->
      LocalContext.current.resources.getString(resId)
    }
    // The weights split the padded width 40/60; for example, 328dp becomes about 131dp and 197dp.
    TextColumn(bottomPriceModel, stringResource, Modifier.weight(0.4f))
    Cta(stringResource, bottomPriceModel, onClick, Modifier.weight(0.6f))
  }
}

@Composable
@Preview(showBackground = true)
fun FooterPriceWithCtaPreview() {
  TuiTheme {
    Column(modifier = Modifier.size(200.dp)) {
      FooterPrice(
          bottomPriceModel = BottomPriceModel(
              textAndValue = "1500.00 total cost" to "",
              ctaTitle = "Continue"
          ),
          onClick = { }
      )
    }
  }
}
