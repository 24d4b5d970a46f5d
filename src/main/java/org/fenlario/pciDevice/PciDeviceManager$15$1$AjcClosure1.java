/*
 * Around-advice closure that runs the success body of PciDeviceManager$15$1, taking the callback
 * from the args handed in by the advice.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$15$1$AjcClosure1 extends AroundClosure
{
    public PciDeviceManager$15$1$AjcClosure1 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15$1.success_aroundBody0((PciDeviceManager$15$1)args[0]);
        return null;
    }
}
