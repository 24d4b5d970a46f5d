/*
 * Closure run when the advice proceeds. It casts args[0] to ZsesPrimaryStorageBase$11$1$1 and the
 * captured state[1] to a DeleteBitsOnPrimaryStorageReply, passes both to success_aroundBody0, and
 * returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

public class DeleteBitsSuccessBodyClosure extends AroundClosure {

	public DeleteBitsSuccessBodyClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		ZsesPrimaryStorageBase$11$1$1.success_aroundBody0((ZsesPrimaryStorageBase$11$1$1) args[0], (DeleteBitsOnPrimaryStorageReply) state[1]);
		return null;
	}

}
