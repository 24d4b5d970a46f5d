package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Links the around advice to run_aroundBody0. It is built from {callback, reply}, so state[1] must
 * stay the reply.
 */
public class NfsPrimaryStorageImageStoreBackend$1$AjcClosure1 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$1$AjcClosure1(Object[] state) {
        super(state);
    }

    // the callback comes from the arguments, the reply from the captured state
    @Override
    public Object run(Object[] args) {
        NfsPrimaryStorageImageStoreBackend$1.run_aroundBody0((NfsPrimaryStorageImageStoreBackend$1) args[0],
                (MessageReply) state[1]);
        // The body returns nothing, so the advice always gets null.
        return null;
    }
}
