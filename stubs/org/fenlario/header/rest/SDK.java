// Stand-in for the host's SDK annotation: names the class generated for a type in the client SDK.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDK {
    String sdkClassName() default "";
}
