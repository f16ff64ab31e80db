package navigation2

import app.auth.ui.AuthQueryBuilder
import app.booking.selection.SelectedBookingStore
import app.forms.field.FieldDependencies
import app.form.fields.FormFieldFactory
import app.mapping3.UiModelMapper
import app.notify.Notifier
import app.notify.NotificationRelay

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
}
