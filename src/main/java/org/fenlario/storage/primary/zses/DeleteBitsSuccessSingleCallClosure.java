package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

public class DeleteBitsSuccessSingleCallClosure extends AroundClosure {

	public DeleteBitsSuccessSingleCallClosure(Object[] state) {
		super(state);
	}

	/**
	 * The backup aspect calls this; it hands the reply to DeleteBitsCompletion's single-call step.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		DeleteBitsCompletion.successSingleCall((DeleteBitsCompletion) args[0], (DeleteBitsOnPrimaryStorageReply) state[1]);
		return null;
	}

}
