/*
 * Closure for around advice: proceeding runs access$4_aroundBody34 with manager, String argument,
 * result completion and join point, all from captured state slots 0 to 3.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class UsbDeviceManager$AjcClosure35 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure35(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.access$4_aroundBody34((UsbDeviceManager)state[0],(String)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]); 
		return null; 
	}
}
