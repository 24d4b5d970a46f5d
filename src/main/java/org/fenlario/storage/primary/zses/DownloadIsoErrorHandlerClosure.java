/*
 * Closure built by DownloadIsoErrorHandler.handle; run casts args[0] to the handler and state[1]
 * and state[2] to the error code and data map, then calls handleBody to reply with the error.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadIsoErrorHandlerClosure extends AroundClosure {
	public DownloadIsoErrorHandlerClosure ( Object[] paramInfo ) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DownloadIsoErrorHandler.handleBody(((org.fenlario.storage.primary.zses.DownloadIsoErrorHandler)args[0]), (ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
