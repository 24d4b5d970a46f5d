/*
 * Innermost closure for the delete failure path: run passes the completion and the error code at
 * state index 1 to fail_aroundBody4, which sends the error reply.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$2$AjcClosure5 extends AroundClosure {
    public XskyPrimaryStorageBackend$2$AjcClosure5 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$2.fail_aroundBody4((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$2)args[0], (org.fenlario.header.errorcode.ErrorCode)methodArgs[1]) ;
        return null;
    }
}
