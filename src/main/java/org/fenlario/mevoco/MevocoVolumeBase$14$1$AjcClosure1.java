/*
 * Innermost success closure: when CompletionSingleCallAspect proceeds, it runs success_aroundBody0
 * on the completion taken from the first run argument.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$14$1$AjcClosure1 extends AroundClosure {

	public MevocoVolumeBase$14$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVolumeBase$14$1.success_aroundBody0((MevocoVolumeBase$14$1) args[0]);
		return null;
	}
}
