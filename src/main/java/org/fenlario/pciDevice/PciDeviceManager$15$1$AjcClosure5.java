/*
 * Around-advice closure that runs the failure body of PciDeviceManager$15$1, with the callback
 * from the advice's args and the error code stored in state slot 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$15$1$AjcClosure5 extends AroundClosure
{
    public PciDeviceManager$15$1$AjcClosure5 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15$1.fail_aroundBody4((PciDeviceManager$15$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
