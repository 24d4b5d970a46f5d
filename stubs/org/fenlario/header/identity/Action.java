// Stand-in for the host's Action annotation: the permission category (and action names) of an API
// message, read by the host's access control (the stand-in runs REST calls as the admin).
package org.fenlario.header.identity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Action {
    String category();

    String[] names() default {};
}
