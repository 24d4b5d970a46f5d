/*
 * Outer failure closure: run casts argument 0 to RevertVolumeCompletion and takes the error code
 * from state index 1, then calls fail_aroundBody6, returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class RevertVolumeCompletionAjcClosure7 extends AroundClosure { 
	public RevertVolumeCompletionAjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		RevertVolumeCompletion.fail_aroundBody6(
			(RevertVolumeCompletion) args[0], 
			(ErrorCode) state[1]); 
		return null; 
	} 
}
