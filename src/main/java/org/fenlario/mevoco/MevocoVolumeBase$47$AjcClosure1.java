/*
 * Around-closure that, when its advice proceeds, calls the task's run_aroundBody0 with the task
 * from the arguments and the chain from the stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$47$AjcClosure1 extends AroundClosure
{

    public MevocoVolumeBase$47$AjcClosure1(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        MevocoVolumeBase$47.run_aroundBody0((MevocoVolumeBase$47)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
