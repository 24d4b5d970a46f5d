/*
 * Closure proceeded by the async backup advice on failure. It calls DownloadErrorHandler.errorBody
 * with the handler from args[0], the ErrorCode from state[1] and the data map from state[2].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadErrorBodyClosure extends AroundClosure {

	public DownloadErrorBodyClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		DownloadErrorHandler.errorBody((DownloadErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}

}
