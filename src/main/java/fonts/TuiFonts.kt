package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.valraren.tda.ui.R

/**
 * The brand typeface bundled in res/font: light, regular and bold weights. Weights in between are
 * matched to the nearest of these by the font system.
 */
val tuiFontRoManSanBia: FontFamily = FontFamily(
    Font(R.font.light_font, FontWeight.Light),
    Font(R.font.tui_font, FontWeight.Normal),
    Font(R.font.bold_font, FontWeight.Bold),
)
