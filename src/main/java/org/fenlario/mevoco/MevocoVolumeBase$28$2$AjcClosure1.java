/*
 * Proceed step of the AsyncBackupAspect advice around $28$2.done. It passes the completion from
 * the run arguments and the ErrorCodeList captured at index 1 to done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$28$2$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$28$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28$2.done_aroundBody0((MevocoVolumeBase$28$2) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
