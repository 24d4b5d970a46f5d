/*
 * Closure whose run calls ESXHost$17$3$1.run_aroundBody0 with the object from args[0] and the bus
 * reply from slot 1 of its construction array, then returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$17$3$1$AjcClosure1 extends AroundClosure {
    public ESXHost$17$3$1$AjcClosure1(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ESXHost$17$3$1.run_aroundBody0((ESXHost$17$3$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
