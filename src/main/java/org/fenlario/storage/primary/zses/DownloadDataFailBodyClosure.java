/*
 * Innermost closure on the failure path: takes the completion from args[0] and the ErrorCode from
 * state[1], then calls DownloadDataCompletion.failBody.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadDataFailBodyClosure extends AroundClosure {

	public DownloadDataFailBodyClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadDataCompletion.failBody((DownloadDataCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}

}
