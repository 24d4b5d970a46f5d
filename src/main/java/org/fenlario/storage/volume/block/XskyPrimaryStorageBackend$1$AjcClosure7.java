/*
 * Outer failure closure run through the async-backup aspect; it calls fail_aroundBody6 so that the
 * single-call aspect wraps the error reply.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$1$AjcClosure7 extends AroundClosure {
    public XskyPrimaryStorageBackend$1$AjcClosure7 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$1.fail_aroundBody6((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$1)args[0], (org.fenlario.header.errorcode.ErrorCode)methodArgs[1]) ;
        return null;
    }
}
