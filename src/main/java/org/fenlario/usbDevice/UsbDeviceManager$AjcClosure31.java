/*
 * Closure for around advice: proceeding runs preInstantiateVmResource_aroundBody30 with manager,
 * VmInstanceSpec, Completion and join point, all from captured state slots 0 to 3, then returns
 * null.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class UsbDeviceManager$AjcClosure31 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure31(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.preInstantiateVmResource_aroundBody30((UsbDeviceManager)state[0],(VmInstanceSpec)state[1],(Completion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
