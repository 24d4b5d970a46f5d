/*
 * Proceed step of the innermost success advice: runs success_aroundBody0, which reports the
 * finished item to the While loop.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$28$1$AjcClosure1 extends AroundClosure {
	public MevocoVolumeBase$28$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		MevocoVolumeBase$28$1.success_aroundBody0((MevocoVolumeBase$28$1) args[0]);
		return null;
	}
}
