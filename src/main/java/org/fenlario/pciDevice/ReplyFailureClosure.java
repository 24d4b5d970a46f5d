/*
 * Lets CompletionSingleCallAspect's around advice resume CandidatesCompletion.replyFailure, taking
 * the completion from run's argument index 0 and the error code from state index 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public 
	class ReplyFailureClosure extends AroundClosure
	{
	
		public ReplyFailureClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			CandidatesCompletion.replyFailure((CandidatesCompletion)st[0], (ErrorCode)ajcArgs[1]);
			
			return null;
		}
		
	}
