/*
 * Closure for around advice: proceeding runs access$7_aroundBody36 with manager, String argument,
 * Completion and join point, all from captured state slots 0 to 3.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class UsbDeviceManager$AjcClosure37 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure37(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.access$7_aroundBody36((UsbDeviceManager)state[0],(String)state[1],(Completion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
