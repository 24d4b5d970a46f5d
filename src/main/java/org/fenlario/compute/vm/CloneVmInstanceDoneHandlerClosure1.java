/*
 * AspectJ around closure that calls replyAfterClone with the handler from run's argument array and
 * the data map from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CloneVmInstanceDoneHandlerClosure1 extends AroundClosure {
    public CloneVmInstanceDoneHandlerClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            CloneVmInstanceDoneHandler.replyAfterClone((CloneVmInstanceDoneHandler)args[0],(Map)state[1]);
        }
        return null;
    }
}
