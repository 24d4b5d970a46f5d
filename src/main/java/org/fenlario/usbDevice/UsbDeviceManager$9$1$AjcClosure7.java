/*
 * Closure for around advice: proceeding runs fail_aroundBody6, which adds the single-call advice
 * layer, with the completion from the proceed arguments and the captured error code.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$9$1$AjcClosure7 extends AroundClosure { 

	public UsbDeviceManager$9$1$AjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager$9$1.fail_aroundBody6((UsbDeviceManager$9$1)args[0],(ErrorCode)state[1]); 
		return null; 
	}
}
