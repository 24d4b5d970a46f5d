/*
 * Lets an around aspect resume one intercepted httpCall: run ignores its args parameter, casts the
 * stored state back to backend, a String, agent command, Class, completion and join point, then
 * calls httpCall_aroundBody0 and returns null.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public class XskyPrimaryStorageBackend$AjcClosure1  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure1(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.httpCall_aroundBody0((XskyPrimaryStorageBackend) state[0], (java.lang.String) state[1], (CephPrimaryStorageBase.AgentCommand) state[2], (java.lang.Class) state[3], (org.fenlario.header.core.ReturnValueCompletion) state[4], (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
