/*
 * Draws a full-width Material top app bar with a sentence-cased white title, a navigation button,
 * and action buttons. The actions appear either one by one or gathered into a dropdown. By default
 * the dropdown is used when there are more than two actions. Every element gets a test tag built
 * from the optional prefix and a fixed suffix. The preview functions render prepared bars from
 * TuiTopAppBarComposables inside TuiTheme.
 */
package com.valraren.tda.ui.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.valraren.tda.ui.buttons.TuiIconActionButton
import com.valraren.tda.ui.buttons.TuiTextActionButton
import com.valraren.tda.ui.menu.TuiDropDownMenu
import com.valraren.tda.ui.models.Actions
import theme.TuiTextStyles
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import java.util.Locale

/**
 * Composable for ToolBar
 *
 * @param modifier you can define your own modifier
 * @param appBarTitle title for the appbar
 * @param testTagPrefix you can pass prefix for testTag if you want
 * @param actions list of action data for the appbari.e. Text only or Icon Only or both
 * @param navigationIcon icon data for navigation home button
 * @param useOverflowMenu if value true, icon data will added in to overflow menu
 */
@Composable
fun TuiTopAppBar(
  modifier: Modifier = Modifier,
  appBarTitle: String,
  backgroundColor: Color?,
  navigationIcon: Actions.ActionIconData,
  testTagPrefix: String? = "",
  actions: List<Actions>? = null,
  useOverflowMenu: Boolean = !actions.isNullOrEmpty() && actions.size > 2,
  elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
  // A null backgroundColor falls back to the theme's background color.
  val background = backgroundColor ?: TuiThemeAccessors.colors.background
  // The title lambda lowercases the whole title with Locale.ROOT and then uppercases only its
  // first character, so "MY ORDERS" shows as "My orders".
  TopAppBar(
    title = {
      val capitalizedText = appBarTitle.lowercase(Locale.ROOT).replaceFirstChar { char ->
        char.uppercase(Locale.ROOT)
      }
      Text(
        capitalizedText,
        modifier = Modifier testTag "${testTagPrefix}_toolbar_title",
        color = Color.White,
        style = TuiTextStyles.title.copy(
          fontWeight = FontWeight.Normal
        )
      )
    },
    modifier = modifier.fillMaxWidth(),
    navigationIcon = {
      TuiIconActionButton(
        modifier = Modifier testTag "${testTagPrefix}_toolbar_back_button", iconData = navigationIcon
      )
    },
    actions = {
      if (useOverflowMenu) {
        // The whole actions list is handed to the dropdown, so no buttons are drawn inline. With
        // the default flag, three actions go here while two stay inline.
        TuiDropDownMenu(
          actions = actions,
          tag = testTagPrefix
        )
      } else {
        // A null list draws nothing. The index is the position in the full list, so tag numbers
        // are shared across types: for [icon, text, icon] the icon tags get 0 and 2 and the text
        // tag gets 1.
        actions?.forEachIndexed { index, data ->
          when (data) {
            is Actions.ActionIconData -> {
              TuiIconActionButton(
                modifier = Modifier.indexedTestTag("${testTagPrefix}_toolbar_icon_action", index), data
              )
            }

            is Actions.ActionTextData -> {
              TuiTextActionButton(
                modifier = Modifier.indexedTestTag("${testTagPrefix}_toolbar_text_action", index), data
              )
            }

            is Actions.ActionPainterData -> {
              // Painter actions reuse the icon button and the icon tag name. The else branch
              // silently skips any other Actions subtype.
              TuiIconActionButton(
                modifier = Modifier.indexedTestTag("${testTagPrefix}_toolbar_icon_action", index), data
              )
            }

            else -> {}
          }
        }
      }
    },
    backgroundColor = background,
    elevation = elevation
  )
}

/**
 * Each preview wraps one prepared bar in TuiTheme so it renders with the app theme.
 */
@Composable
@Preview(showBackground = true)
fun TuiTopAppBarWithIconActionPreview() {
  TuiTheme(TuiTopAppBarComposables.titleBarWithIconActions)
}

@Composable
@Preview(showBackground = true)
fun TuiTopAppBarWithTextActionPreview() {
  TuiTheme(TuiTopAppBarComposables.titleBarWithCloseAndTextActions)
}

/**
 * This preview uses the bar holding all actions, which is meant to exercise the overflow-menu
 * path.
 */
@Composable
@Preview(showBackground = true)
fun TuiTopAppBarWithOverFlowMenuPreview() {
  TuiTheme(TuiTopAppBarComposables.titleBarWithAllActions)
}

@Composable
@Preview(showBackground = true)
fun TuiTopAppBarWithoutActionPreview() {
  TuiTheme(TuiTopAppBarComposables.titleBarDefault)
}
