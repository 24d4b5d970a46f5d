/*
 * Wraps MetadataErrorHandler.handleError for AsyncBackupAspect advice; the handler comes from the
 * advice arguments, and the ErrorCode and flow data map come from state slots 1 and 2.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MetadataErrorHandleClosure extends AroundClosure {

	public MetadataErrorHandleClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] st) {
		Object[] state = this.state;

		MetadataErrorHandler.handleError((MetadataErrorHandler)st[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}

}
