// Stand-in for the host's start-time setting read into a static field (from a system property, else the default).
package org.fenlario.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalProperty {
    String name();

    String defaultValue() default "";

    boolean required() default false;
}
