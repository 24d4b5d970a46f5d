/*
 * Around-advice closure for AsyncBackupAspect that calls fail_aroundBody6, passing on the error
 * code from state slot 1 so the CompletionSingleCallAspect layer can wrap the failure body.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$15$1$AjcClosure7 extends AroundClosure
{
    public PciDeviceManager$15$1$AjcClosure7 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15$1.fail_aroundBody6((PciDeviceManager$15$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
