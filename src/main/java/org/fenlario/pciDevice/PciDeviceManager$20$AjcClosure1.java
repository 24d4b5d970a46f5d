/*
 * Innermost closure of the task's run: it passes the task from args[0] and the chain captured at
 * state slot 1 to run_aroundBody0.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$20$AjcClosure1 extends AroundClosure {
	public PciDeviceManager$20$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PciDeviceManager$20.run_aroundBody0((PciDeviceManager$20) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
