/*
 * Closure that the AsyncBackupAspect around advice runs to carry out the reply step of
 * CloneVmSyncQosDoneHandler.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

public
 class  CloneVmSyncQosDoneHandlerAroundClosure extends AroundClosure
{
    public CloneVmSyncQosDoneHandlerAroundClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = (Object[])super.state;
        // The handler comes from args[0], while the flow data comes from slot 1 of the stored
        // state.
        org.fenlario.compute.vm.CloneVmSyncQosDoneHandler.sendReply((org.fenlario.compute.vm.CloneVmSyncQosDoneHandler)args[0], (java.util.Map)state[1]);
        return null;
    }
}
