/*
 * Closure for around advice: proceeding runs checkAndReserveUsbDevice_aroundBody18 with manager,
 * CheckAndReserveUsbDeviceMsg, result completion and join point from captured state slots 0 to 3,
 * then returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class UsbDeviceManager$AjcClosure19 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure19(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.checkAndReserveUsbDevice_aroundBody18((UsbDeviceManager)state[0],(CheckAndReserveUsbDeviceMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
