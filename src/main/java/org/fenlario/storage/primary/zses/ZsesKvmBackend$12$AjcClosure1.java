/*
 * Lets async-backup advice proceed into ZsesKvmBackend$12.run_aroundBody0. The callback comes from
 * run's arguments and the host's MessageReply from the array captured at construction.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

@SuppressWarnings("rawtypes")
public class ZsesKvmBackend$12$AjcClosure1 extends AroundClosure {

    public ZsesKvmBackend$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$12.run_aroundBody0((ZsesKvmBackend$12)args[0], (MessageReply) state[1]);
        return null;
    }

}
