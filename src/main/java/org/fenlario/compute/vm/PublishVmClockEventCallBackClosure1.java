/*
 * AspectJ around closure that calls publishEvent with the callback from run's argument array and
 * the bus reply from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PublishVmClockEventCallBackClosure1 extends AroundClosure {
    public PublishVmClockEventCallBackClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            PublishVmClockEventCallBack.publishEvent((PublishVmClockEventCallBack)args[0],(MessageReply)state[1]);
        }
        return null;
    }
}
