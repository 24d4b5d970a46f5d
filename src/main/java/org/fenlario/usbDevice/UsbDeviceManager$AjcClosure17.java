/*
 * Closure for around advice: proceeding runs handle_aroundBody16 for a
 * CheckAndReserveUsbDeviceMsg, with manager, message and join point read from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure17 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure17(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody16((UsbDeviceManager)state[0],(CheckAndReserveUsbDeviceMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
