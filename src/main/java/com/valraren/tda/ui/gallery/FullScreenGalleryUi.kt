/*
 * Shows a list of image URLs full screen on a black surface, one image per page of a horizontal
 * pager. A close button is laid over the top end of the screen. The pager state starts at
 * initialPage and is shared with a CurrentPageCallback, so closing reports the page the user is on
 * when the button is clicked, not the page the gallery opened on.
 */
package com.valraren.tda.ui.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valraren.tda.ui.buttons.TuiIconActionButton
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.models.Actions
import com.valraren.tda.ui.theme.ThemeAccessors

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FullScreenGalleryUi(
    modifier: Modifier = Modifier,
    images: List<String>,
    initialPage: Int,
    onDismissGallery: (Int) -> Unit
) {
    // The state is remembered, so initialPage only sets the starting page on first composition,
    // and later changes to it do not move the pager.
    val pagerState = rememberPagerState(initialPage)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The page count follows images.size, so an empty list shows no pages, and page always
            // indexes within the list. The caller's modifier styles each image rather than the
            // surface.
            HorizontalPager(
                count = images.size,
                state = pagerState
            ) { page ->
                TuiUiNetworkImage(
                    url = images[page],
                    modifier = modifier
                        .widthIn(ThemeAccessors.dimensions.minWidth, ThemeAccessors.dimensions.maxWidth)
                        .fillMaxSize(),
                    contentScale = ContentScale.Inside,
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Keeps the close button clear of the top window inset
                .composed {
                    // This padding is wrapped in composed because rememberInsetsPaddingValues and
                    // LocalWindowInsets can only be read during composition. Only the fourth
                    // argument is true, so only the top edge gets padding.
                    padding(
                        rememberInsetsPaddingValues(
                            LocalWindowInsets.current.statusBars,
                            false,
                            true,
                            false,
                            false
                        )
                    )
                },
            horizontalAlignment = Alignment.End
        ) {
            // The callback is keyed on both inputs, so the button keeps one onClick until either
            // input changes. If the gallery opens on page 1 and the user swipes twice, dismissing
            // reports 3.
            val cb = remember(onDismissGallery, pagerState) {
                CurrentPageCallback(onDismissGallery, pagerState)
            }
            TuiIconActionButton(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = ThemeAccessors.dimensions.paddingStart),
                iconData = Actions.ActionIconData(
                    icon = Icons.Filled.Close,
                    onClick = cb
                )
            )
        }
    }
}
