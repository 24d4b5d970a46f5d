/*
 * Closure for around advice: proceeding runs validate_aroundBody26 for an
 * APIPrimaryStorageMigrateVolumeMsg, taking the manager from the proceed arguments and the message
 * from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.migration.primary.APIPrimaryStorageMigrateVolumeMsg;

public class UsbDeviceManager$AjcClosure27 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure27(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.validate_aroundBody26((UsbDeviceManager)args[0],(APIPrimaryStorageMigrateVolumeMsg)state[1]); 
		return null; 
	}
}
