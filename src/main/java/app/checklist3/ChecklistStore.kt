package app.checklist3

import app.checklist4.ChecklistMapper
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDao

/**
 * Holds the item DAO and mapper that the tasks and mappers reach through.
 */
class ChecklistStore(val checklistItemsDao: ChecklistItemDao, val mapper: ChecklistMapper)
