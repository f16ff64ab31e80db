package valmelio

import androidx.work.WorkManager
import app.di4.SessionRepository

/**
 * Queues the background download of the in-flight menu images for the booking held in the
 * session. The work itself is built by CallbackRunner case 20, which runs against this object.
 */
class ValmeLioDownloadScheduler(
    val workManager: WorkManager,
    val authRepository: SessionRepository,
)
