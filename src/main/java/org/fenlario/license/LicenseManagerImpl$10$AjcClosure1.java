/*
 * AspectJ around-closure for LicenseManagerImpl$10.handle: run takes the handler from array[0] but
 * the error code and data map from its saved state slots 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$10$AjcClosure1 extends AroundClosure
{
    public LicenseManagerImpl$10$AjcClosure1(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$10.handle_aroundBody0((LicenseManagerImpl$10)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
