/*
 * Closure handed to async-backup advice: proceeding runs run_aroundBody2, which adds the log-safe
 * layer, using the task from the proceed arguments and the captured chain.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UsbDeviceManager$9$AjcClosure3 extends AroundClosure { 

	public UsbDeviceManager$9$AjcClosure3(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager$9.run_aroundBody2((UsbDeviceManager$9)args[0],(SyncTaskChain)state[1]); 
		return null; 
	}
}
