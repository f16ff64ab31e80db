package navigation2

import app.auth.ui.AuthQueryBuilder
import app.braze.callbacks.TaskDispatcher
import app.dispatch2.CallableDispatcher
import app.booking.selection.SelectedBookingStore
import app.forms.field.FieldDependencies
import app.form.fields.FormFieldFactory
import app.mapping3.UiModelMapper
import app.notify.Notifier
import app.notify.NotificationRelay
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import io.reactivex.Single

/**
 * ReferenceEventListener reads resultRouter and analytics from here.
 */
class ReferenceCoordinator(
    val tracking: FormFieldFactory,
    val bookingRepository: FieldDependencies,
    val referenceRepository: ReferenceRepository,
    val resultRouter: SelectedBookingStore,
    val featureFlags: AuthQueryBuilder
){
    /**
     * These three are shared instances, not constructor arguments, so every coordinator uses the
     * same ones.
     */
    val defaults: UiModelMapper = UiModelMapper
    val referenceClassifier: ReferenceClassifier = ReferenceClassifier.instance
    val analytics: Notifier = NotificationRelay

    /**
     * The fields of the first retrieve-booking step for the market: heading, subtitle, the editable
     * booking reference field and the retrieve button, mapped to their UI models.
     */
    @Suppress("UNCHECKED_CAST")
    fun prepareUtilityIntent(): Single<List<BaseViewModel>> =
        Single.fromCallable { TaskDispatcher(this, 14).call() as List<BaseViewModel> }

    /**
     * The fields of the second step, once [bookingReference] has been entered: the reference field,
     * now locked, followed by the fields the market and the kind of reference need and the button.
     */
    @Suppress("UNCHECKED_CAST")
    fun scheduleActionLog(bookingReference: String): Single<List<BaseViewModel>> =
        Single.fromCallable { CallableDispatcher(this, bookingReference, 7).call() as List<BaseViewModel> }
}
