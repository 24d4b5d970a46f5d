// Stand-in for the host's annotation that gives the API documentation category and the permissions
// of a package of API messages.
package org.fenlario.header;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PackageAPIInfo {
    String APICategoryName() default "";

    String[] permissions() default {};
}
