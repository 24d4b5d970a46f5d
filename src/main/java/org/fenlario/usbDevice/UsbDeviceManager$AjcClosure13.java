/*
 * Closure for around advice on the update handler: proceeding runs handle_aroundBody12 with
 * manager, APIUpdateUsbDeviceMsg and join point from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure13 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure13(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody12((UsbDeviceManager)state[0],(APIUpdateUsbDeviceMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
