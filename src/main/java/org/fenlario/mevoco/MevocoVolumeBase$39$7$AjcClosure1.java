/*
 * Around-advice closure for MevocoVolumeBase$39$7 that calls handle_aroundBody0 with args[0] as
 * the target and the Map stored at state[1], returning null.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$39$7$AjcClosure1 extends AroundClosure {

	public MevocoVolumeBase$39$7$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$39$7.handle_aroundBody0((MevocoVolumeBase$39$7)args[0], (Map) state[1]);
		return null;
	}
}
