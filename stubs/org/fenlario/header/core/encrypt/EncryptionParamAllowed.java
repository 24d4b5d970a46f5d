// Stand-in for the host's @EncryptionParamAllowed: marks an API message whose parameters a client
// may send encrypted.
package org.fenlario.header.core.encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EncryptionParamAllowed {
}
