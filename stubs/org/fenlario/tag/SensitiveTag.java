// Stand-in for the host's marker of a system tag whose token values are hidden in output.
package org.fenlario.tag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SensitiveTag {
    String[] tokens() default {};

    Class<? extends SensitiveTagOutputHandler> customizeOutput() default SensitiveTagOutputHandler.class;
}
