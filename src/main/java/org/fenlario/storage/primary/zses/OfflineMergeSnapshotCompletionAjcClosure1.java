package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the innermost success body for an offline snapshot merge.
 */
public class OfflineMergeSnapshotCompletionAjcClosure1 extends AroundClosure { 
	public OfflineMergeSnapshotCompletionAjcClosure1(Object[] args) { 
		super(args); 
	} 

	/**
	 * The completion is cast from args[0] and the merge response from slot 1 of the stored state.
	 */
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		OfflineMergeSnapshotCompletion.success_aroundBody0(
			(OfflineMergeSnapshotCompletion) args[0], 
			(ZsesKvmBackend.OfflineMergeSnapshotRsp) state[1]); 
		return null; 
	} 
}
