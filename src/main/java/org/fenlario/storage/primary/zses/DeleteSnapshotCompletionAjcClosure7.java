/*
 * Outer failure closure handed to the AsyncBackupAspect advice: run takes the completion from
 * argument 0 and the error from state index 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteSnapshotCompletionAjcClosure7 extends AroundClosure { 
	public DeleteSnapshotCompletionAjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		DeleteSnapshotCompletion.fail_aroundBody6(
			(DeleteSnapshotCompletion) args[0], 
			(ErrorCode) state[1]); 
		return null; 
	} 
}
