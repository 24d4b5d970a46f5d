/*
 * Around closure that calls MevocoVolumeBase$6.handle_aroundBody0 with the handler taken from the
 * run arguments and the data map taken from the stored state; it returns null.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$6$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$6$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		MevocoVolumeBase$6.handle_aroundBody0(((MevocoVolumeBase$6)args[0]),((Map)state[1]));
		return null;
	}
}
