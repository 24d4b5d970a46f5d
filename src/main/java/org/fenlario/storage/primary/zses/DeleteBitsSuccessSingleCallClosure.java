package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

public class DeleteBitsSuccessSingleCallClosure extends AroundClosure {

	public DeleteBitsSuccessSingleCallClosure(Object[] state) {
		super(state);
	}

	/**
	 * The backup aspect calls this; it hands the reply to the single-call step of ZsesPrimaryStorageBase$11$1$1.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		ZsesPrimaryStorageBase$11$1$1.success_aroundBody2((ZsesPrimaryStorageBase$11$1$1) args[0], (DeleteBitsOnPrimaryStorageReply) state[1]);
		return null;
	}

}
