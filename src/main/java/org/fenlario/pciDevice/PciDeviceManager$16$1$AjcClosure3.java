/*
 * Around-advice closure that calls PciDeviceManager$16$1.success_aroundBody2, taking the receiver
 * from the advice's args and the list from state slot 1.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$16$1$AjcClosure3 extends AroundClosure
{
    public PciDeviceManager$16$1$AjcClosure3 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$16$1.success_aroundBody2((PciDeviceManager$16$1)args[0], (List)state[1]);
        return null;
    }
}
