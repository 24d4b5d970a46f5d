/*
 * AspectJ around closure that calls addCloneResult with the callback from run's argument array and
 * the bus reply from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CloneVmInstanceResultCallBackClosure1 extends AroundClosure {
    public CloneVmInstanceResultCallBackClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            CloneVmInstanceResultCallBack.addCloneResult((CloneVmInstanceResultCallBack)args[0],(MessageReply)state[1]);
        }
        return null;
    }
}
