/*
 * Converts a stored content card entity into a ContentCard, copying extras, title, text and icon
 * URL, and attaching a call to action only when one is fully present.
 */
package app.contentcards

import com.valraren.core.braze.ContentCard
import com.valraren.core.braze.ContentCardCta
import com.valraren.database.tables.contentcard.ContentCardEntity

class ContentCardMapper {

    fun toContentCard(entity: ContentCardEntity): ContentCard {
        return entity.run {
            val ctaTitle = this.ctaTitle
            val ctaTarget = this.ctaTarget
            // Title and target must both be non-null and non-empty, so a card with title "Book"
            // and an empty target gets a null cta.
            val cta = if (!ctaTitle.isNullOrEmpty() && !ctaTarget.isNullOrEmpty()) {
                ContentCardCta(
                    ctaTitle,
                    ctaTarget
                )
            } else {
                null
            }
            ContentCard(
                extras,
                title,
                text,
                iconUrl,
                cta
            )
        }
    }
}
