/*
 * Outer success closure: when AsyncBackupAspect proceeds, it runs success_aroundBody2, which adds
 * the single-call wrapper around the real success body.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$13$1$AjcClosure3 extends AroundClosure {

	public MevocoVolumeBase$13$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVolumeBase$13$1.success_aroundBody2((MevocoVolumeBase$13$1) args[0]);
		return null;
	}
}
