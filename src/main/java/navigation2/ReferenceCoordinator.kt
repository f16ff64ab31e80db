package navigation2

import app.auth.ui.AuthQueryBuilder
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
     * The fields of the first retrieve-booking step: heading, subtitle and the editable booking
     * reference field, mapped to their UI models.
     */
    fun prepareUtilityIntent(): Single<List<BaseViewModel>> =
        Single.fromCallable { defaults.mapToUiModels(tracking.retrieveBookingsFields(true)) }

    /**
     * The fields of the second step, once [bookingReference] has been entered: the reference field,
     * now locked, followed by the surname and the departure date the retrieval needs.
     */
    fun scheduleActionLog(bookingReference: String): Single<List<BaseViewModel>> =
        Single.fromCallable {
            defaults.mapToUiModels(
                tracking.retrieveBookingsFields(false) +
                    tracking.surnameField() +
                    tracking.departureDateField(null)
            )
        }
}
