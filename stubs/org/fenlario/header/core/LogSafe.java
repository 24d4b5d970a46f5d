// Stand-in for the host's @LogSafe marker annotation, whose advice the decompiled code calls explicitly.
package org.fenlario.header.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface LogSafe {
}
