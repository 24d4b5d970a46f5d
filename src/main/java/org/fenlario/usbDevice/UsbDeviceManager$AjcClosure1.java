/*
 * Closure for around advice on the attach handler: proceeding runs handle_aroundBody0 with
 * manager, APIAttachUsbDeviceToVmMsg and join point, all read from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure1 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.handle_aroundBody0((UsbDeviceManager)state[0],(APIAttachUsbDeviceToVmMsg)state[1],(JoinPoint)state[2]); 
		return null; 
	}
}
