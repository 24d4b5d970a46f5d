/*
 * AspectJ around closure that, when the log-safe advice proceeds, calls changeVmImage with the
 * task from run's argument array and the chain from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ChangeVmImageChainTaskClosure1 extends AroundClosure {
    public ChangeVmImageChainTaskClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            ChangeVmImageChainTask.changeVmImage((ChangeVmImageChainTask)args[0],(SyncTaskChain)state[1]);
        }
        return null;
    }
}
