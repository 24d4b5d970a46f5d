/*
 * Around-advice closure for AsyncBackupAspect that calls run_aroundBody2, which adds the
 * LogSafeAspect layer, with the task from the advice's args and the chain from state slot 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$15$AjcClosure3 extends AroundClosure
{
    public PciDeviceManager$15$AjcClosure3 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15.run_aroundBody2((PciDeviceManager$15)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
