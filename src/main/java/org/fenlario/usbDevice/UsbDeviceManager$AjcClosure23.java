/*
 * Closure for around advice: proceeding runs validate_aroundBody22 for an APIMigrateVmMsg, taking
 * the manager from the proceed arguments and the message from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIMigrateVmMsg;

public class UsbDeviceManager$AjcClosure23 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure23(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.validate_aroundBody22((UsbDeviceManager)args[0],(APIMigrateVmMsg)state[1]); 
		return null; 
	}
}
