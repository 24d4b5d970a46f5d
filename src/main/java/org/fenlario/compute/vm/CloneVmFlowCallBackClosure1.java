/*
 * AspectJ around closure that calls CloneVmFlowCallBack.handleReply with the callback from run's
 * argument array and the reply from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CloneVmFlowCallBackClosure1 extends AroundClosure {
    public CloneVmFlowCallBackClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            CloneVmFlowCallBack.handleReply((CloneVmFlowCallBack)args[0],(MessageReply)state[1]);
        }
        return null;
    }
}
