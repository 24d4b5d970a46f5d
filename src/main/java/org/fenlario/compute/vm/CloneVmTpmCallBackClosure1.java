/*
 * AspectJ around closure that calls handleTpmCloneReply with the callback from run's argument
 * array and the reply from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CloneVmTpmCallBackClosure1 extends AroundClosure {
    public CloneVmTpmCallBackClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            CloneVmTpmCallBack.handleTpmCloneReply((CloneVmTpmCallBack)args[0],(MessageReply)state[1]);
        }
        return null;
    }
}
