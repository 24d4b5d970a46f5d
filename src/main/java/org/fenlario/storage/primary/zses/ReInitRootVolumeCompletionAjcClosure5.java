/*
 * Innermost failure closure for ReInitRootVolumeCompletion: run takes the completion from argument
 * 0 and the error code from state index 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ReInitRootVolumeCompletionAjcClosure5 extends AroundClosure { 
	public ReInitRootVolumeCompletionAjcClosure5(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state; 
		ReInitRootVolumeCompletion.fail_aroundBody4(
			(ReInitRootVolumeCompletion) args[0], 
			(ErrorCode) state[1]); 
		return null; 
	} 
}
