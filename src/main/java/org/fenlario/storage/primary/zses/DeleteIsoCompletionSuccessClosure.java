/*
 * Success closure passed to AsyncBackupAspect; run takes the completion from args[0] and the reply
 * from state[1], and continues to successSingleCall and its CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

public class DeleteIsoCompletionSuccessClosure extends AroundClosure {
	public DeleteIsoCompletionSuccessClosure(Object[] paramInfo) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoCompletion.successSingleCall(((org.fenlario.storage.primary.zses.DeleteIsoCompletion)args[0]), (DeleteIsoFromPrimaryStorageReply)state[1]);
		return null;
	}
}
