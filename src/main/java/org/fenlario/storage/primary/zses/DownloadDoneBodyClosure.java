/*
 * Closure proceeded by the async backup advice when the chain finishes. It calls
 * DownloadDoneHandler.doneBody with the handler from args[0] and the data map from state[1].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DownloadDoneBodyClosure extends AroundClosure {

	public DownloadDoneBodyClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadDoneHandler.doneBody((DownloadDoneHandler) args[0], (Map) state[1]);
		return null;
	}

}
