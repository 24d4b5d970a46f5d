/*
 * Around-advice closure for LogSafeAspect that calls run_aroundBody0, the attach work itself, with
 * the task from the advice's args and the chain from state slot 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$15$AjcClosure1 extends AroundClosure
{
    public PciDeviceManager$15$AjcClosure1 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15.run_aroundBody0((PciDeviceManager$15)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
