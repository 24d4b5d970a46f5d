/*
 * Casts the first run argument to MevocoVolumeBase$15 and passes it, with the error code and map
 * stored at slots 1 and 2, to handle_aroundBody0.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$15$AjcClosure1 extends AroundClosure {

	public MevocoVolumeBase$15$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVolumeBase$15.handle_aroundBody0((MevocoVolumeBase$15) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
