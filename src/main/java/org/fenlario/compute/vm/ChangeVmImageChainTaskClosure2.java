/*
 * AspectJ around closure that, when the async-backup advice proceeds, calls runWithLogSafe with
 * the task from run's argument array and the chain from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class ChangeVmImageChainTaskClosure2 extends AroundClosure {
    public ChangeVmImageChainTaskClosure2(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            ChangeVmImageChainTask.runWithLogSafe((ChangeVmImageChainTask)args[0],(SyncTaskChain)state[1]);
        }
        return null;
    }
}
