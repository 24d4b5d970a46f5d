/*
 * Outer failure closure given to AsyncBackupAspect; run forwards the completion in args[0] and the
 * error code in state[1] to failSingleCall, the next wrapper layer.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteIsoCompletionFailClosure extends AroundClosure {
	public DeleteIsoCompletionFailClosure(Object[] paramInfo) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoCompletion.failSingleCall(((org.fenlario.storage.primary.zses.DeleteIsoCompletion)args[0]), (ErrorCode)state[1]);
		return null;
	}
}
