/*
 * AspectJ around-closure whose run takes the task from array[0] and the SyncTaskChain from state
 * slot 1 and calls run_aroundBody2, which adds the LogSafeAspect layer.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class LicenseManagerImpl$11$AjcClosure3 extends AroundClosure
{
    public LicenseManagerImpl$11$AjcClosure3(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$11.run_aroundBody2((LicenseManagerImpl$11)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
