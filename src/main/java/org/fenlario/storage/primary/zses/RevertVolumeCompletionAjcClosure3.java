/*
 * Outer success closure: run casts argument 0 to RevertVolumeCompletion and takes the response
 * from state index 1, then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class RevertVolumeCompletionAjcClosure3 extends AroundClosure { 
	public RevertVolumeCompletionAjcClosure3(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		RevertVolumeCompletion.success_aroundBody2(
			(RevertVolumeCompletion) args[0], 
			(ZsesKvmBackend.RevertVolumeFromSnapshotRsp) state[1]); 
		return null; 
	} 
}
