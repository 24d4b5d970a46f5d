/*
 * Lets an AspectJ around advice resume DetachPciDeviceDoneCompletion.doneBody, using the
 * completion from run's argument at index 0 and the error list kept in state index 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public 
	class DetachPciDeviceDoneClosure extends AroundClosure
	{
	
		public DetachPciDeviceDoneClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			DetachPciDeviceDoneCompletion.doneBody((DetachPciDeviceDoneCompletion)st[0], (ErrorCodeList)ajcArgs[1]);
			
			return null;
		}
		
	}
