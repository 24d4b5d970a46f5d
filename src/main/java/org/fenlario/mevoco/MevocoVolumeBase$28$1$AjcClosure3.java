/*
 * Proceed step of the AsyncBackupAspect success advice: runs success_aroundBody2, which applies
 * CompletionSingleCallAspect before the real body.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$28$1$AjcClosure3 extends AroundClosure {
	public MevocoVolumeBase$28$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28$1.success_aroundBody2((MevocoVolumeBase$28$1) args[0]);
		return null;
	}
}
