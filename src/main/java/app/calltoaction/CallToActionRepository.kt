/*
 * Holds a CallToActionDao in a public property and adds no behaviour of its own.
 */
package app.calltoaction

import com.valraren.database.tables.calltoaction.CallToActionDao

class CallToActionRepository(val callToActionDao: CallToActionDao)
