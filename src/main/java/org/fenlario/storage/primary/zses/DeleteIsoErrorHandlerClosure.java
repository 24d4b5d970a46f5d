/*
 * Closure built by DeleteIsoErrorHandler.handle; run casts args[0] to the handler and state[1] and
 * state[2] to the error code and data map, then calls handleBody to send the error reply.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteIsoErrorHandlerClosure extends AroundClosure {
	public DeleteIsoErrorHandlerClosure ( Object[] paramInfo ) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoErrorHandler.handleBody(((org.fenlario.storage.primary.zses.DeleteIsoErrorHandler)args[0]), (ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
