/*
 * Innermost success closure: when the advice calls run, it casts argument 0 to
 * DeleteSnapshotCompletion and invokes success_aroundBody0, returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSnapshotCompletionAjcClosure1 extends AroundClosure { 
	public DeleteSnapshotCompletionAjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		DeleteSnapshotCompletion.success_aroundBody0(
			(DeleteSnapshotCompletion) args[0]); 
		return null; 
	} 
}
