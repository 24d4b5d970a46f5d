/*
 * Around-closure that returns the result of getSelfFencerSupportedPrimaryStorage_aroundBody20,
 * taking the manager from the first run argument and the HostInventory from captured state index
 * 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$AjcClosure21 extends AroundClosure {
	public HaManagerImpl$AjcClosure21(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return org.fenlario.ha.HaManagerImpl.getSelfFencerSupportedPrimaryStorage_aroundBody20((org.fenlario.ha.HaManagerImpl)args[0], org.fenlario.header.host.HostInventory.class.cast(state[1]));
	}
}
