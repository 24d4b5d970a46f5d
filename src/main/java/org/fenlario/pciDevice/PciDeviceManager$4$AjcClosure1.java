/*
 * Closure for the around advice on PciDeviceManager$4.run: it takes the callback from args[0] and
 * the MessageReply from stored state index 1, then calls run_aroundBody0.
 */
package org.fenlario.pciDevice;

public class PciDeviceManager$4$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {

	public PciDeviceManager$4$AjcClosure1(java.lang.Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = super.state;
		PciDeviceManager$4.run_aroundBody0((org.fenlario.pciDevice.PciDeviceManager$4) (args[0]), (org.fenlario.header.message.MessageReply) (state[1]));
		return null;
	}
}
