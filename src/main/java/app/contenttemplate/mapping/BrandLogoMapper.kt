/*
 * Turns a brand code into a BrandLogo. Fifteen known three-letter codes map to fixed logo values.
 * Any other code, including null, becomes a RemoteLogo that carries the code as given. One
 * stateless instance is kept in the companion object and is held by TemplateItemCollector.
 */
package app.contenttemplate.mapping

import com.valraren.tda.components.contenttemplate.models.BrandLogo
import com.valraren.tda.components.contenttemplate.models.ClubMarmara
import com.valraren.tda.components.contenttemplate.models.FirstChoice
import com.valraren.tda.components.contenttemplate.models.HolidayVillage
import com.valraren.tda.components.contenttemplate.models.MagicLife
import com.valraren.tda.components.contenttemplate.models.MarellaCruise
import com.valraren.tda.components.contenttemplate.models.RIU
import com.valraren.tda.components.contenttemplate.models.RemoteLogo
import com.valraren.tda.components.contenttemplate.models.Robinson
import com.valraren.tda.components.contenttemplate.models.SUNEO
import com.valraren.tda.components.contenttemplate.models.SplashWorld
import com.valraren.tda.components.contenttemplate.models.TUIBlueForFamilies
import com.valraren.tda.components.contenttemplate.models.TUIBlueForTwo
import com.valraren.tda.components.contenttemplate.models.TUIBlueSensatori
import com.valraren.tda.components.contenttemplate.models.TUICollection
import com.valraren.tda.components.contenttemplate.models.TimeToSmile
import com.valraren.tda.components.contenttemplate.models.TuiBlue

class BrandLogoMapper {

    companion object {
        /**
         * The mapper has no state, so one instance serves every caller.
         */
        val instance = BrandLogoMapper()
    }

    fun fromCode(brandCode: String?): BrandLogo {
        // Matching is exact and case-sensitive: "BLU" gives TuiBlue, but "blu" falls through to
        // RemoteLogo("blu"), and null gives RemoteLogo(null).
        return when(brandCode) {
            "BLU" -> TuiBlue
            "CLN" -> TUICollection
            "FCH" -> FirstChoice
            "FMA" -> MagicLife
            "HVL" -> HolidayVillage
            "MAR" -> ClubMarmara
            "MRC" -> MarellaCruise
            "RIU" -> RIU
            "ROB" -> Robinson
            "SEN" -> TUIBlueSensatori
            "SSR" -> TUIBlueForTwo
            "SUN" -> SUNEO
            "SWD" -> SplashWorld
            "TTS" -> TimeToSmile
            "VIL" -> TUIBlueForFamilies
            else -> RemoteLogo(brandCode)
        }
    }
}
