/*
 * Closure for around advice: proceeding runs lambda$7_aroundBody42 with manager, UsbDeviceBackend,
 * UsbDeviceInventory, WhileCompletion and join point, taken from captured state slots 0 to 4.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class UsbDeviceManager$AjcClosure43 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure43(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.lambda$7_aroundBody42((UsbDeviceManager)state[0],(UsbDeviceBackend)state[1],(UsbDeviceInventory)state[2],(WhileCompletion)state[3],(JoinPoint)state[4]); 
		return null; 
	}
}
