/*
 * Carries a ZsesPrimarytoImageStoreKVMBackendCallBack4 and its reply through an around hook, then
 * calls that class's static runBody.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsesPrimarytoImageStoreKVMBackendCallBack4Closure extends AroundClosure {

    public ZsesPrimarytoImageStoreKVMBackendCallBack4Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // args[0] must be a ZsesPrimarytoImageStoreKVMBackendCallBack4 and state[1] a
        // MessageReply, or the casts throw ClassCastException.
        ZsesPrimarytoImageStoreKVMBackendCallBack4.runBody((ZsesPrimarytoImageStoreKVMBackendCallBack4)args[0], (MessageReply)state[1]);
        return null;
    }
}
