/*
 * Configures the start-packing notification from app resources, all read once when the object is
 * built. The enabled flag, days in advance, hour to send and action string therefore do not follow
 * later resource changes. Its data stream takes each emission of booking summaries from the
 * checklist items DAO and maps it through RxLambdaAdapter.singleton27.
 */
package notification.packing

import app.checklist.notifications.ChecklistNotificationDataModel
import app.checklist3.ChecklistStore
import appcontext.ActivityContextTracker
import appcontext.ContextProvider
import com.valraren.core.notifications.NotificationType
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.R
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.flowable.FlowableMap
class StartPackingNotification(
    checklistStore: ChecklistStore,
    contextProvider: ContextProvider,
) : PackingNotification {

    override val name: String = "StartPackNotification"

    /**
     * Requires contextProvider to be an ActivityContextTracker. Any other ContextProvider makes
     * this cast throw during construction.
     */
    override val isEnabled =
        (contextProvider as ActivityContextTracker).getContext().resources.getBoolean(R.bool.checklist_starts_packing_enabled)

    override val type = NotificationType.CHECKLIST_STARTS_PACKING

    internal val daysInAdvance =
        contextProvider.getContext().resources.getInteger(R.integer.starts_packing_days_advance)

    internal val hourToSend =
        contextProvider.getContext().resources.getInteger(R.integer.starts_packing_hour)

    /**
     * Built from the package name, so a package named pkg gives pkg.ACTION_STARTS_PACKING.
     */
    override val action = "${contextProvider.getContext().packageName}.ACTION_STARTS_PACKING"

    /**
     * FlowableMap applies the function to each list emitted by getItemBookingSummaries.
     */
    override val data: Flowable<List<ChecklistNotificationDataModel>> =
        FlowableMap(checklistStore.checklistItemsDao.getItemBookingSummaries(), RxLambdaAdapter.singleton27 as Function<Any, List<ChecklistNotificationDataModel>>)

    class StartPackingStability
}
