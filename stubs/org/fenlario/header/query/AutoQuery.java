// Stand-in for the host's AutoQuery: marks an API query answered by the generic query service from
// the records (VOs) behind inventoryClass (its @Inventory mappingVOClass), in a replyClass reply.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoQuery {
    Class<?> replyClass();

    Class<?> inventoryClass();
}
