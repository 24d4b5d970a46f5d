/*
 * Proceed step of the AsyncBackupAspect failure advice: reads the error code from index 1 of the
 * captured array and runs fail_aroundBody6, the next advice layer.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$28$1$AjcClosure7 extends AroundClosure {
	public MevocoVolumeBase$28$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28$1.fail_aroundBody6((MevocoVolumeBase$28$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
