/*
 * Closure proceeded by the async backup advice on success. It passes args[0] and the reply in
 * state[1] to successSingleCall, which then wraps the body in the completion single-call advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

public class DownloadDataSuccessSingleCallClosure extends AroundClosure {

	public DownloadDataSuccessSingleCallClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadDataCompletion.successSingleCall((DownloadDataCompletion) args[0], (DownloadDataVolumeToPrimaryStorageReply) state[1]);
		return null;
	}

}
