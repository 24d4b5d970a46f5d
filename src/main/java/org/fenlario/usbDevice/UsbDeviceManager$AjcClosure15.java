/*
 * Closure for around advice: proceeding runs handle_aroundBody14 for a DetachUsbDeviceMsg, with
 * manager, message and join point read from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure15 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure15(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody14((UsbDeviceManager)state[0],(DetachUsbDeviceMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
