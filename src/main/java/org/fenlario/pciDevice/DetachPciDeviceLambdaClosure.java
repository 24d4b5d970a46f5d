/*
 * Carries detachFromHost's arguments into AsyncSafeAspect's around advice. Unlike the reply
 * closures, run reads the flow, device, completion and join point all from state and ignores st.
 */
package org.fenlario.pciDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public 
	class DetachPciDeviceLambdaClosure extends AroundClosure
	{
	
		public DetachPciDeviceLambdaClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			DetachPciDeviceFlow.detachFromHostBody((DetachPciDeviceFlow)ajcArgs[0], (PciDeviceInventory)ajcArgs[1], (WhileCompletion)ajcArgs[2], (JoinPoint)ajcArgs[3]);
			
			return null;
		}
		
	}
