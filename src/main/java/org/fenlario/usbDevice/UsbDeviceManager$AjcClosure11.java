/*
 * Closure for around advice: proceeding runs getUsbDeviceCandidatesForStoppedVm_aroundBody10 with
 * manager, String argument, result completion and join point, taken from captured state slots 0 to
 * 3, then returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class UsbDeviceManager$AjcClosure11 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure11(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.getUsbDeviceCandidatesForStoppedVm_aroundBody10((UsbDeviceManager)state[0],(String)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
