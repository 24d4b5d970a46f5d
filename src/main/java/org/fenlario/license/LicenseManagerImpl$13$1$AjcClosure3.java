/*
 * AspectJ around-closure whose run takes the LicenseManagerImpl$13$1 from array[0] and calls
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseManagerImpl$13$1$AjcClosure3 extends AroundClosure
{
    public LicenseManagerImpl$13$1$AjcClosure3(final Object[] args) {
        super(args);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        LicenseManagerImpl$13$1.success_aroundBody2((LicenseManagerImpl$13$1)array[0]);
        return null;
    }
}
