/*
 * Around-closure whose run calls HaManagerImpl$7.runBody with the task held at index 0 of its
 * captured state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$7$AjcClosure1  extends AroundClosure {
	
	public HaManagerImpl$7$AjcClosure1(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		HaManagerImpl$7.runBody((HaManagerImpl$7)((Object[]) this.state)[0]);
		return null;
	}
}
