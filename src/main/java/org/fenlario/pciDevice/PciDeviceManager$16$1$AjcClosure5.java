/*
 * Around-advice closure that calls PciDeviceManager$16$1.fail_aroundBody4, taking the receiver
 * from the advice's args and the error code from state slot 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$16$1$AjcClosure5 extends AroundClosure
{
    public PciDeviceManager$16$1$AjcClosure5 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$16$1.fail_aroundBody4((PciDeviceManager$16$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
