/*
 * Closure for around advice: proceeding runs handle_aroundBody20 for a SyncUsbDeviceMsg, with
 * manager, message and join point read from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure21 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure21(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody20((UsbDeviceManager)state[0],(SyncUsbDeviceMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
