// Stand-in for the host's inventory annotation: names the record (VO) class an inventory class is
// made from, read by the host's query service.
package org.fenlario.header.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Inventory {
    Class<?> mappingVOClass();

    String collectionValueOfMethod() default "";

    Parent[] parent() default {};
}
