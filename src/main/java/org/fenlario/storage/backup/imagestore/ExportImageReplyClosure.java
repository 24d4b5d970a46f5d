/*
 * Calls ApiExportImageCallback.run_aroundBody0 with the callback taken from the run arguments and
 * the MessageReply taken from state slot 1, then returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ExportImageReplyClosure extends AroundClosure {
	public ExportImageReplyClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ApiExportImageCallback.run_aroundBody0((ApiExportImageCallback) params[0],(MessageReply)state[1]);return null;
	}
}
