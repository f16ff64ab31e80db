package reminders

import appcontext.ContextProvider

/**
 * The context checklist reminder alarms are set and cancelled with.
 */
class ChecklistNotificationScheduler(val contextProvider: ContextProvider)
