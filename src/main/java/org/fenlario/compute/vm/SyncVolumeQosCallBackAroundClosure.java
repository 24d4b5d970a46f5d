/*
 * Closure that the AsyncBackupAspect around advice runs to hand a host reply to
 * SyncVolumeQosCallBack.onVolumeSyncReply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
 class  SyncVolumeQosCallBackAroundClosure extends AroundClosure
{
    public SyncVolumeQosCallBackAroundClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = (Object[])super.state;
        // The callback comes from args[0], and the reply from slot 1 of the stored state.
        org.fenlario.compute.vm.SyncVolumeQosCallBack.onVolumeSyncReply((org.fenlario.compute.vm.SyncVolumeQosCallBack)args[0], (MessageReply)state[1]);
        return null;
    }
}
