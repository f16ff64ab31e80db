/*
 * Declares a documented, runtime-retained annotation tagged with MetaAnnotation and without a
 * Target restriction.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
public @interface StabilityMarker {
}
