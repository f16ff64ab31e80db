/*
 * Draws a titled section as a column: a divider, the section title, then for each item a row with
 * an optional tinted icon and its title, with the item's text below. A preview renders it in the
 * theme with two sample items.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSectionBlockUiModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH4
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH5
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitle

@Composable
fun ContentTemplateSectionBlockUi(
  modifier: Modifier = Modifier,
  model: ContentTemplateSectionBlockUiModel
) {
  // The caller's modifier gets 16dp of horizontal inset, so every child lines up on the same side
  // margins.
  Column(
    modifier = modifier.padding(horizontal = 16.dp, vertical = 0.dp),
    verticalArrangement = Arrangement.Top
  ) {
    // 20dp above and below the divider separates this section from the content before it and from
    // its own title.
    TuiDivider(
      modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp)
    )
    tuiTypeLightH4(
      modifier = Modifier
        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
      text = model.title,
      color = Color.Black
    )

    // The 24dp top gap applies only from the second item onward, so the first item sits right
    // under the title. An empty list shows only the divider and title.
    model.items.forEachIndexed { index, item ->
      Row(
        modifier = Modifier
          .padding(top = if (index > 0) 24.dp else 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // An icon is drawn only when the resource id is non-null. It is tinted with the theme
        // content colour, and an 8dp end gap separates it from the title.
        item.icon?.run {
          TuiGenericImage(
            resId = this,
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(
              TuiThemeAccessors.colors.contentColor
            )
          )
        }
        tuiTypeLightH5(
          modifier = Modifier
            .padding(bottom = 8.dp),
          text = item.title,
          color = Color.Black
        )
      }

      // The text is outside the row, so it spans the full width beneath the icon and title rather
      // than sitting beside them.
      tuiTypeSubTitle(
        text = item.text,
        color = TuiThemeAccessors.colors.contentColor
      )
    }
  }
}

/**
 * The sample items have no icon, so the preview shows only the no-icon branch.
 */
@Composable
internal fun ContentTemplateSectionBlockUiPreview() {
  TuiTheme {
    ContentTemplateSectionBlockUi(
      model = ContentTemplateSectionBlockUiModel(
        title = "title",
        items = listOf(
          ContentTemplateSectionBlockItemUiModel(
            title = "question 1",
            text = "description 1"
          ),
          ContentTemplateSectionBlockItemUiModel(
            title = "question 2",
            text = "description 2"
          )
        )
      )
    )
  }
}
