// Stand-in for the host's annotation naming the parent inventory of a typed inventory class.
package org.fenlario.header.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Parent {
    Class<?> inventoryClass();

    String type();
}
