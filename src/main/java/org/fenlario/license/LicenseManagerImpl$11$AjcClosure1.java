/*
 * AspectJ around-closure whose run takes the LicenseManagerImpl$11 from array[0] and the
 * SyncTaskChain from state slot 1 and calls run_aroundBody0, the body that starts the update.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class LicenseManagerImpl$11$AjcClosure1 extends AroundClosure
{
    public LicenseManagerImpl$11$AjcClosure1(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$11.run_aroundBody0((LicenseManagerImpl$11)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
