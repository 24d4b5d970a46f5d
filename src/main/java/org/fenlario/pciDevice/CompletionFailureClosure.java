/*
 * Lets an AspectJ around advice resume CandidatesCompletion.completeFailure, taking the completion
 * from run's argument at index 0 and the error code from state index 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public 
	class CompletionFailureClosure extends AroundClosure
	{
	
		public CompletionFailureClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			CandidatesCompletion.completeFailure((CandidatesCompletion)st[0], (ErrorCode)ajcArgs[1]);
			
			return null;
		}
		
	}
