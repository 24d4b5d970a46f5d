/*
 * Closure that resumes initializeVncSettings with the captured host, string argument and
 * return-value completion.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ESXHost$AjcClosure15  extends AroundClosure {

	public ESXHost$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The join point sits in slot 3 here, after the two arguments.
		ESXHost.initializeVncSettings_aroundBody14((ESXHost)state[0],  (String)state[1], (ReturnValueCompletion)state[2], (org.aspectj.lang.JoinPoint)state[3]);
		return null;
	}
}
