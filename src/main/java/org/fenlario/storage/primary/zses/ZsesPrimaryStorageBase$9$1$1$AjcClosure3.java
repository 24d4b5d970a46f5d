/*
 * Closure that success hands to the async-backup advice. Its run proceeds into
 * success_aroundBody2, which adds the single-call layer before the real success body. The
 * completion comes from args[0] and the reply from state[1]; run returns null because success is
 * void.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$9$1$1$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$1$1.success_aroundBody2((ZsesPrimaryStorageBase$9$1$1) args[0], (DeleteVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}
