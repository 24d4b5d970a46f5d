/*
 * Innermost success closure: run hands the completion from args[0] and the reply stored at
 * state[1] to successBody, which records the reply and then advances the trigger.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

public class DeleteIsoCompletionSuccessBodyClosure extends AroundClosure {
	public DeleteIsoCompletionSuccessBodyClosure(Object[] paramInfo) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoCompletion.successBody(((org.fenlario.storage.primary.zses.DeleteIsoCompletion)args[0]), (DeleteIsoFromPrimaryStorageReply)state[1]);
		return null;
	}
}
