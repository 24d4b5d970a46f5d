/*
 * Around-advice closure for AsyncBackupAspect that calls success_aroundBody2, which adds the
 * CompletionSingleCallAspect layer before the success body runs.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$15$1$AjcClosure3 extends AroundClosure
{
    public PciDeviceManager$15$1$AjcClosure3 (Object[] array)
    {
        super(array);
    }
    
    public Object run (Object[] args)
    {
        Object[] state = super.state;
        PciDeviceManager$15$1.success_aroundBody2((PciDeviceManager$15$1)args[0]);
        return null;
    }
}
