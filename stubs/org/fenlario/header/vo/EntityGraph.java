// Stand-in for the host's annotation naming a record's parent and child records.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityGraph {
    Neighbour[] parents() default {};

    Neighbour[] friends() default {};

    @Retention(RetentionPolicy.RUNTIME)
    @interface Neighbour {
        Class type();

        String myField();

        String targetField();
    }
}
