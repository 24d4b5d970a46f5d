/*
 * Lets the async-backup advice around the ISO download completion's success method proceed into
 * the single-call guard layer, passing the completion from args[0] and the reply from state[1].
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

public class ZsesPrimaryStorageBase$12$1$1$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$12$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$12$1$1.success_aroundBody2((ZsesPrimaryStorageBase$12$1$1) args[0],
                (DownloadIsoToPrimaryStorageReply) state[1]);
        return null;
    }
}
