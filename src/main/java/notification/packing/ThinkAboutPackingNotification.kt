/*
 * Configures the think-about-packing notification from app resources, all read once when the
 * object is built. The enabled flag, days in advance, hour to send and action string therefore do
 * not follow later resource changes. Its data stream takes each emission of booking non-default
 * counts from the checklist DAO and maps it through a TaggedDispatcher made from the same local
 * source.
 */
package notification.packing

import app.checklist.notifications.ChecklistNotificationDataModel
import app.checklist3.ChecklistLocalSource
import app.dispatch4.TaggedDispatcher
import appcontext.ActivityContextTracker
import appcontext.ContextProvider
import com.valraren.core.notifications.NotificationType
import com.valraren.tda.R
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableMap
class ThinkAboutPackingNotification(
    checklistLocalSource: ChecklistLocalSource,
    contextProvider: ContextProvider,
) : PackingNotification {

    override val name: String = "ThinkAPackNotification"

    /**
     * Requires contextProvider to be an ActivityContextTracker. Any other ContextProvider makes
     * this cast throw during construction.
     */
    override val isEnabled =
        (contextProvider as ActivityContextTracker).getContext().resources.getBoolean(R.bool.checklist_think_about_packing_enabled)

    override val type = NotificationType.CHECKLIST_THINK_ABOUT_PACKING

    internal val daysInAdvance =
        contextProvider.getContext().resources.getInteger(R.integer.think_about_packing_days_advance)
    internal val hourToSend =
        contextProvider.getContext().resources.getInteger(R.integer.think_about_packing_hour)

    /**
     * Built from the package name, so a package named pkg gives pkg.ACTION_THINK_ABOUT_PACKING.
     */
    override val action = "${contextProvider.getContext().packageName}.ACTION_THINK_ABOUT_PACKING"

    /**
     * FlowableMap applies the TaggedDispatcher to each list that getBookingNonDefaultCounts emits.
     */
    override val data: Flowable<List<ChecklistNotificationDataModel>> =
        FlowableMap(checklistLocalSource.checklistDao.getBookingNonDefaultCounts(), TaggedDispatcher(checklistLocalSource, 10) as Function<Any, List<ChecklistNotificationDataModel>>)

    class ThinkAboutPackingStability
}
