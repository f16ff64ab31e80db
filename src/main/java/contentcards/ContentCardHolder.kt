/*
 * Holds one ContentCardDao, exposed as a public read-only property.
 */
package contentcards

import com.valraren.database.tables.contentcard.ContentCardDao

class ContentCardHolder(val contentCardDao: ContentCardDao)
