/*
 * Closure for around advice on the detach-from-VM handler: proceeding runs handle_aroundBody4 with
 * manager, APIDetachUsbDeviceFromVmMsg and join point from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure5 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure5(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody4((UsbDeviceManager)state[0],(APIDetachUsbDeviceFromVmMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
