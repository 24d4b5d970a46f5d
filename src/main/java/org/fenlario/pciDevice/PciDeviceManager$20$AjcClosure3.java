/*
 * Closure that run(SyncTaskChain) gives to AsyncBackupAspect; its run forwards the task in args[0]
 * and the chain from state slot 1 to run_aroundBody2.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$20$AjcClosure3 extends AroundClosure {
	public PciDeviceManager$20$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20.run_aroundBody2((PciDeviceManager$20) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
