// Stand-in for the host's retry settings of a Retry's call method.
package org.fenlario.core.retry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RetryCondition {
    int times() default 5;

    int interval() default 1;

    Class[] onExceptions() default {};
}
