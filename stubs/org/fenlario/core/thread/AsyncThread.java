// Stand-in for the host's @AsyncThread marker: the method runs on another thread (the decompiled
// code submits it itself).
package org.fenlario.core.thread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AsyncThread {
}
