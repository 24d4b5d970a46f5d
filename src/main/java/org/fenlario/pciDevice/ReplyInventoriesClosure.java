/*
 * Lets CompletionSingleCallAspect's around advice resume replyWithInventories with the completion
 * from run's argument index 0 and the device list from state index 1.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public 
	class ReplyInventoriesClosure extends AroundClosure
	{
	
		public ReplyInventoriesClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			CandidatesCompletion.replyWithInventories((CandidatesCompletion)st[0], (List)ajcArgs[1]);
			
			return null;
		}
		
	}
