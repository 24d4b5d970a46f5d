/*
 * Lets an around aspect resume the httpCall variant taking a TimeUnit and a long: run ignores its
 * args, casts eight state entries back to their parameter types and calls httpCall_aroundBody2,
 * returning null.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class XskyPrimaryStorageBackend$AjcClosure3  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure3(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The long in state[6] is stored boxed; Conversions.longValue turns it back into a
        // primitive before the call.
        XskyPrimaryStorageBackend.httpCall_aroundBody2((XskyPrimaryStorageBackend) state[0], (java.lang.String) state[1], (CephPrimaryStorageBase.AgentCommand) state[2], (java.lang.Class) state[3], (org.fenlario.header.core.ReturnValueCompletion) state[4], (java.util.concurrent.TimeUnit) state[5], (long) org.aspectj.runtime.internal.Conversions.longValue(state[6]), (org.aspectj.lang.JoinPoint) state[7]);
        return null;
    }
}
