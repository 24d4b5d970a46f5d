/*
 * Failure closure: run casts argument 0 to ZsesKvmBackend$21 and takes the error code from stored
 * state index 1, then calls that class's fail_aroundBody6, returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OfflineMergeSnapshotCompletionAjcClosure7 extends AroundClosure { 
	public OfflineMergeSnapshotCompletionAjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		ZsesKvmBackend$21.fail_aroundBody6(
			(ZsesKvmBackend$21) args[0], 
			(ErrorCode) state[1]); 
		return null; 
	} 
}
