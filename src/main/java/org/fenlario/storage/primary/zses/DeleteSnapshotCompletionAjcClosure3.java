/*
 * Outer success closure handed to the AsyncBackupAspect advice: run casts argument 0 to
 * DeleteSnapshotCompletion and continues into success_aroundBody2, returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSnapshotCompletionAjcClosure3 extends AroundClosure { 
	public DeleteSnapshotCompletionAjcClosure3(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		DeleteSnapshotCompletion.success_aroundBody2(
			(DeleteSnapshotCompletion) args[0]); 
		return null; 
	} 
}
