/*
 * Innermost failure closure: run takes the completion from argument 0 and the error code from its
 * stored state at index 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteSnapshotCompletionAjcClosure5 extends AroundClosure { 
	public DeleteSnapshotCompletionAjcClosure5(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		DeleteSnapshotCompletion.fail_aroundBody4(
			(DeleteSnapshotCompletion) args[0], 
			(ErrorCode) state[1]); 
		return null; 
	} 
}
