/*
 * Innermost failure closure: run passes the completion from args[0] and the error code held in
 * state[1] to DeleteIsoCompletion.failBody, which fails the trigger.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteIsoCompletionFailBodyClosure extends AroundClosure {
	public DeleteIsoCompletionFailBodyClosure(Object[] paramInfo) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoCompletion.failBody(((org.fenlario.storage.primary.zses.DeleteIsoCompletion)args[0]), (ErrorCode)state[1]);
		return null;
	}
}
