/*
 * Closure for around advice: proceeding runs validate_aroundBody28 for an
 * APIPrimaryStorageMigrateVmMsg, taking the manager from the proceed arguments and the message
 * from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVmMsg;

public class UsbDeviceManager$AjcClosure29 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure29(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.validate_aroundBody28((UsbDeviceManager)args[0],(APIPrimaryStorageMigrateVmMsg)state[1]); 
		return null; 
	}
}
