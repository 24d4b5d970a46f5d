/*
 * Closure that the AsyncBackupAspect around advice runs to pass a host reply on to
 * SyncNicQosCallBack.onNicSyncReply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
 class  SyncNicQosCallBackAroundClosure extends AroundClosure
{
    public SyncNicQosCallBackAroundClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = (Object[])super.state;
        // The callback is taken from args[0], and the reply from slot 1 of the stored state.
        org.fenlario.compute.vm.SyncNicQosCallBack.onNicSyncReply((org.fenlario.compute.vm.SyncNicQosCallBack)args[0], (MessageReply)state[1]);
        return null;
    }
}
