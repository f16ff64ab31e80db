package app.braze.contentcards

import androidx.annotation.StringRes
import com.valraren.core.braze.ContentCard
import com.valraren.tda.core.utils.braze.model.ContentCardTemplateUiModel
import com.valraren.tda.core.utils.braze.model.ContentCardUiModel

/**
 * Both finders accept a null card list and take the screen as a string resource id, not as screen
 * text.
 */
interface ContentCardMapper {

    /**
     * finds and maps a card to [ContentCardUiModel] model object.
     * @param cards the list of cards to filter from.
     * @param screenStringRes string resource for the screen id.
     * @return [ContentCardUiModel] if the card is not present then null is returned in that case.
     */
    fun findCardUiModel(cards: List<ContentCard>?, @StringRes screenStringRes: Int): ContentCardUiModel?

    /**
     * find and returns the abTest name for the screen.
     * @param cards the list of cards to filter from.
     * @param screenStringRes string resource for the screen id.
     * @return abTest name.
     */
    fun findCardAbTest(cards: List<ContentCard>?, @StringRes screenStringRes: Int): String?

    /**
     * maps a content card to [ContentCardTemplateUiModel].
     */
    fun toTemplateModel(card: ContentCard): ContentCardTemplateUiModel
}
