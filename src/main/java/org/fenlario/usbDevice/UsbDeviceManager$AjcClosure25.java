/*
 * Closure for around advice: proceeding runs validate_aroundBody24 for an
 * APILocalStorageMigrateVolumeMsg, taking the manager from the proceed arguments and the message
 * from captured state.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.local.APILocalStorageMigrateVolumeMsg;

public class UsbDeviceManager$AjcClosure25 extends AroundClosure { 

	public UsbDeviceManager$AjcClosure25(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state; 
		UsbDeviceManager.validate_aroundBody24((UsbDeviceManager)args[0],(APILocalStorageMigrateVolumeMsg)state[1]); 
		return null; 
	}
}
