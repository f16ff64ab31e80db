/*
 * Wraps a ComplaintsRepository and exposes it as a read-only property.
 */
package booking.flow

import app.complaints.ComplaintsRepository

class DatabaseHolder(val database: ComplaintsRepository)
