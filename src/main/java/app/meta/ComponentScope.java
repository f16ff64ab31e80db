/*
 * Declares a documented, runtime-retained type annotation with two nested type annotations of the
 * same kind; none of the three declares any elements.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ComponentScope {

  // Being members of an annotation interface, both nested annotations are implicitly public and
  // static, so they are referenced as ComponentScope.ComponentBinder and
  // ComponentScope.ComponentAnchor.
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.TYPE})
  @interface ComponentBinder {}

  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.TYPE})
  @interface ComponentAnchor {}
}
