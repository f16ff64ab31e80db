/*
 * Stores one composable lambda that stacks two OverallRating variants, both showing "4.5/5", in a
 * top-aligned column: first a rounded chip on the theme's rating background in h5, then black
 * body1 text.
 */
package com.valraren.tda.ui.ratingreviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

object OverallRatingUiSingletons {
    val overallRatingLambda: @Composable () -> Unit = { Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Clip comes before background so the fill takes the 2dp rounded corners, and padding
        // comes after it so the 6dp by 2dp inset falls inside the coloured area.
        OverallRating(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(color = TuiThemeAccessors.colors.ratingBackground)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            text = "4.5/5",
            textStyle = TuiThemeAccessors.typography.h5,
            index = 0
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Passes no modifier, so unlike the first call it gets no clip, background or padding
        // here.
        OverallRating(
            text = "4.5/5",
            textStyle = TuiThemeAccessors.typography.body1,
            index = 0,
            color = Color.Black
        )
    } }

}
