/*
 * Wraps the body of the iSCSI initiator name reply callback as an AspectJ around closure; run
 * takes the callback from its argument array and the reply from the stored state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$1$1$AjcClosure1 extends AroundClosure { 
    public MevocoHostBase$1$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 
     
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        org.fenlario.compute.host.MevocoHostBase$1$1.run_aroundBody0((org.fenlario.compute.host.MevocoHostBase$1$1) args[0],(org.fenlario.header.message.MessageReply) state[1]);
        return null; 
    } 
}
