/*
 * Lets the single-call guard advice on the ISO download completion proceed into the plain success
 * body, which stores the reply on the parent flow and then advances the trigger.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

public class ZsesPrimaryStorageBase$12$1$1$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$12$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$12$1$1.success_aroundBody0((ZsesPrimaryStorageBase$12$1$1) args[0],
                (DownloadIsoToPrimaryStorageReply) state[1]);
        return null;
    }
}
