/*
 * AspectJ around-closure whose run passes the LicenseManagerImpl$13$1 from array[0] and the
 * ErrorCode from state slot 1 to fail_aroundBody4, which records the error and marks done.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LicenseManagerImpl$13$1$AjcClosure5 extends AroundClosure
{
    public LicenseManagerImpl$13$1$AjcClosure5(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$13$1.fail_aroundBody4((LicenseManagerImpl$13$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}
