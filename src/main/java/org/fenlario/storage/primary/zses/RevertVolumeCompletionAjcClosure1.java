/*
 * Innermost success closure: run casts argument 0 to RevertVolumeCompletion and takes the response
 * from state index 1, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class RevertVolumeCompletionAjcClosure1 extends AroundClosure { 
	public RevertVolumeCompletionAjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		RevertVolumeCompletion.success_aroundBody0(
			(RevertVolumeCompletion) args[0], 
			(ZsesKvmBackend.RevertVolumeFromSnapshotRsp) state[1]); 
		return null; 
	} 
}
