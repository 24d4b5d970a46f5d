/*
 * AspectJ around-closure whose run takes the LicenseManagerImpl$13$2 from array[0] and the
 * ErrorCodeList from state slot 1 and calls the static done_aroundBody0 with them.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class LicenseManagerImpl$13$2$AjcClosure1 extends AroundClosure
{
    public LicenseManagerImpl$13$2$AjcClosure1(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$13$2.done_aroundBody0((LicenseManagerImpl$13$2)array[0], (ErrorCodeList)state[1]);
        return null;
    }
}
