/*
 * Success closure: run casts argument 0 to ZsesKvmBackend$21 and takes the merge response from
 * stored state index 1, then calls that class's success_aroundBody2.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class OfflineMergeSnapshotCompletionAjcClosure3 extends AroundClosure { 
	public OfflineMergeSnapshotCompletionAjcClosure3(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		ZsesKvmBackend$21.success_aroundBody2(
			(ZsesKvmBackend$21) args[0], 
			(ZsesKvmBackend.OfflineMergeSnapshotRsp) state[1]); 
		return null; 
	} 
}
