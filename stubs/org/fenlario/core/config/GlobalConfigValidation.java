// Stand-in for the host's rules a global config's new value must meet.
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalConfigValidation {
    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;

    long numberGreaterThan() default Long.MIN_VALUE;

    long numberLessThan() default Long.MAX_VALUE;

    String[] validValues() default {};

    boolean notNull() default true;

    boolean notEmpty() default true;
}
