/*
 * Declares an internal, source-retained, documented annotation that itself carries InternalMarker
 * and OptInMarker.
 */
package app.annotations4

import marker2.InternalMarker
import marker2.OptInMarker

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@InternalMarker
@OptInMarker
internal annotation class ScopeMarker
