/*
 * Around-advice closure that resumes PciDeviceManager$14$1's handling: the handler comes from the
 * args the advice passes in, and the flow data map comes from state slot 1.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$14$1$AjcClosure1 extends AroundClosure
{
    public PciDeviceManager$14$1$AjcClosure1 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$14$1.handle_aroundBody0((PciDeviceManager$14$1)args[0], (Map)state[1]);
        return null;
    }
}
