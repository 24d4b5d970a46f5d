// Stand-in for the host's SuppressCredentialCheck: an API message callable without a session.
package org.fenlario.header.identity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SuppressCredentialCheck {
}
