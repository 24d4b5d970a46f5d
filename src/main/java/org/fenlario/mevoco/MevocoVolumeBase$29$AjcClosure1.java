/*
 * Proceed step of an around-advice on the handle method of MevocoVolumeBase$29. It runs
 * handle_aroundBody0 with the instance from the run arguments and the Map captured at index 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$29$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$29$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$29.handle_aroundBody0((MevocoVolumeBase$29) args[0], (java.util.Map) state[1]);
		return null;
	}
}
