/*
 * Around-advice closure that calls PciDeviceManager$16$1.success_aroundBody0 with the receiver
 * from the advice's args and the list held in state slot 1.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$16$1$AjcClosure1 extends AroundClosure
{
    public PciDeviceManager$16$1$AjcClosure1 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$16$1.success_aroundBody0((PciDeviceManager$16$1)args[0], (List)state[1]);
        return null;
    }
}
