/*
 * Closure for around advice: proceeding runs access$8_aroundBody38 with manager,
 * CheckAndReserveUsbDeviceMsg, result completion and join point, all from captured state slots 0
 * to 3.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class UsbDeviceManager$AjcClosure39 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure39(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.access$8_aroundBody38((UsbDeviceManager)state[0],(CheckAndReserveUsbDeviceMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
