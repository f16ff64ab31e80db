package holidayconfigviewmodel

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Holiday configuration screen model; one-off screen events are published on [eventRelay].
 */
class JalbeLiaViewModel : ViewModel() {
    val eventRelay: PublishRelay<Any> = PublishRelay.create()
}
