/*
 * Around closure that calls MevocoVolumeBase$7.handle_aroundBody0 with the handler from the run
 * arguments and the error code and data map from the stored state; it returns null.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$7$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$7$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		MevocoVolumeBase$7.handle_aroundBody0(((MevocoVolumeBase$7)args[0]),((ErrorCode)state[1]),((Map)state[2]));
		return null;
	}
}
