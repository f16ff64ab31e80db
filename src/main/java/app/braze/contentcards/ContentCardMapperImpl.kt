/*
 * Implements ContentCardMapper. Each finder resolves the screen string resource and passes it to
 * findCardByScreen on the card list, then either maps the card found to a ContentCardUiModel or
 * reads its "brazeAbTest" extra. toTemplateModel copies one card's fields and extras into a
 * template model without any lookup.
 */
package app.braze.contentcards

import android.view.Gravity
import androidx.annotation.StringRes
import app.resources.ResourceValues
import braze.findCardByScreen
import com.valraren.core.braze.ContentCard
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel

class ContentCardMapperImpl(
    private val stringProvider: StringProvider, private val contextProvider: ResourceValues
) : ContentCardMapper {

    override fun findCardUiModel(
        cards: List<ContentCard>?, @StringRes screenStringRes: Int
    ): ContentCardUiModel? {
        val screen = stringProvider.getString(screenStringRes)
        // When findCardByScreen returns null, the model is null too.
        return cards.findCardByScreen(screen)?.let {
            // The text is start-aligned and sized from the body_17 dimension, which
            // Resources.getDimension returns in pixels as a float.
            ContentCardUiModel(
                it.title,
                it.text,
                Gravity.START,
                contextProvider.contextProvider.getContext().resources.getDimension(R.dimen.body_17)
            )
        }
    }

    override fun findCardAbTest(cards: List<ContentCard>?, screenStringRes: Int): String? {
        val screen = stringProvider.getString(screenStringRes)
        // A missing key gives null.
        return cards.findCardByScreen(screen)?.extras?.get("brazeAbTest")
    }

    override fun toTemplateModel(card: ContentCard): ContentCardTemplateUiModel =
        with(card) {
            val cta = this.cta
            val templateName = this.extras["templateName"]
            val ctaTitle = this.title
            val message = this.text
            val ctaTextColour = this.extras["textColour"]
            val cardBackgroundColour = this.extras["backgroundColour"]
            val iconUrl = this.iconUrl
            // This is null when the card has no call to action; otherwise it pairs the action's
            // title with its target.
            val actionTextToTarget = if (cta == null) null
            else  Pair(cta.title, cta.target)
            // A missing key gives 0, and a value of "3" gives 3.
            val positionNumber = this.extras["positionNumber"]?.toInt() ?: 0

            // The background colour is passed before the text colour, in the constructor's
            // parameter order.
            ContentCardTemplateUiModel(
                templateName,
                ctaTitle,
                message,
                cardBackgroundColour,
                ctaTextColour,
                iconUrl,
                actionTextToTarget,
                positionNumber
            )
        }

    class ContentCardMapperMarker
}
