package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import markers.MetaMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaMarker
public @interface StabilityMarker {
}
