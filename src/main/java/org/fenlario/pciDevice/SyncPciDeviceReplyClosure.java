/*
 * Lets AsyncBackupAspect's around advice resume SyncPciDeviceCallBack.replyBody with the callback
 * from run's argument index 0 and the reply from state index 1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public 
	class SyncPciDeviceReplyClosure extends AroundClosure
	{
	
		public SyncPciDeviceReplyClosure(Object[] values)
		{
			super(values);
		}
		
		public Object run(Object[] st)
		{
			Object[] ajcArgs = this.state;
			
			SyncPciDeviceCallBack.replyBody((SyncPciDeviceCallBack)st[0], (MessageReply)ajcArgs[1]);
			
			return null;
		}
		
	}
