/*
 * Closure given to AsyncBackupAspect by DeleteIsoDoneHandler.handle; run passes the handler in
 * args[0] and the flow data map in state[1] to handleBody.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteIsoDoneHandlerClosure extends AroundClosure {
	public DeleteIsoDoneHandlerClosure ( Object[] paramInfo ) { super(paramInfo); }
	public Object run( Object[] args ) {
		Object[] state = super.state;
		org.fenlario.storage.primary.zses.DeleteIsoDoneHandler.handleBody(((org.fenlario.storage.primary.zses.DeleteIsoDoneHandler)args[0]), (Map)state[1]);
		return null;
	}
}
