/*
 * Around-advice closure that resumes the flow error handler: the handler comes from the advice's
 * args, and the error code and flow data map come from state slots 1 and 2.
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$14$2$AjcClosure1 extends AroundClosure
{
    public PciDeviceManager$14$2$AjcClosure1 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$14$2.handle_aroundBody0((PciDeviceManager$14$2)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
