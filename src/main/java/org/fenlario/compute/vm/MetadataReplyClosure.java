/*
 * Wraps MetadataFetchCallBack.handleReply for the AsyncBackupAspect advice in run(); the callback
 * comes from the advice arguments and the MessageReply from state slot 1.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MetadataReplyClosure extends AroundClosure {

	public MetadataReplyClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		MetadataFetchCallBack.handleReply((MetadataFetchCallBack)st[0], (MessageReply)state[1]);
		return null;
	}

}
