/*
 * Holds a checklist DAO for callers to use directly.
 */
package app.checklist3

import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao

class ChecklistLocalSource(val checklistDao: ChecklistDao)
