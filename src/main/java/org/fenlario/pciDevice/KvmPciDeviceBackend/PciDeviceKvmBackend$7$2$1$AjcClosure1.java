/*
 * Holds a reply so the AsyncBackupAspect around advice can run the sync callback body: run takes
 * the callback from args[0] and the reply from index 1 of the captured array.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PciDeviceKvmBackend$7$2$1$AjcClosure1 extends AroundClosure {
	public PciDeviceKvmBackend$7$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		PciDeviceKvmBackend$7$2$1.run_aroundBody0((PciDeviceKvmBackend$7$2$1)args[0], (MessageReply)state[1]);
		return null;
	}
}
