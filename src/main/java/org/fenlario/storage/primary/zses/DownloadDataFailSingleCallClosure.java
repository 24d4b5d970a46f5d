/*
 * Closure proceeded by the async backup advice on failure. It forwards args[0] and state[1] to
 * failSingleCall, which adds the single-call advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadDataFailSingleCallClosure extends AroundClosure {

	public DownloadDataFailSingleCallClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadDataCompletion.failSingleCall((DownloadDataCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}

}
