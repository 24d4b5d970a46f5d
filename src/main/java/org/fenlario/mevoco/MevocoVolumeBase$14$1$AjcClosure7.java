/*
 * Outer failure closure: when AsyncBackupAspect proceeds, it runs fail_aroundBody6 with the first
 * run argument and the error code held at slot 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$14$1$AjcClosure7 extends AroundClosure {

	public MevocoVolumeBase$14$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVolumeBase$14$1.fail_aroundBody6((MevocoVolumeBase$14$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
