// Stand-in for the host's NeedJsonSchema: marks a message whose object fields keep their concrete
// class when the message crosses the bus.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NeedJsonSchema {
}
