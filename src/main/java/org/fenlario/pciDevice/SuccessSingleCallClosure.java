/*
 * Lets AsyncBackupAspect's around advice resume CandidatesCompletion.completeSuccess with the
 * completion from run's argument index 0 and the list from state index 1.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public 
	class SuccessSingleCallClosure extends AroundClosure
	{
	
		public SuccessSingleCallClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			CandidatesCompletion.completeSuccess((CandidatesCompletion)st[0], (List)ajcArgs[1]);
			
			return null;
		}
		
	}
