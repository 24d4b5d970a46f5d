/*
 * Lets AsyncBackupAspect's around advice resume DetachPciDeviceCallBack.replyBody with the
 * callback from run's argument index 0 and the reply from state index 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public 
	class DetachPciDeviceReplyClosure extends AroundClosure
	{
	
		public DetachPciDeviceReplyClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			DetachPciDeviceCallBack.replyBody((DetachPciDeviceCallBack)st[0], (MessageReply)ajcArgs[1]);
			
			return null;
		}
		
	}
