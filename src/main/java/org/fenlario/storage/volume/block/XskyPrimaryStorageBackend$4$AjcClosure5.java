/*
 * Innermost closure for the snapshot failure path: run passes the completion and the error code at
 * state index 1 to fail_aroundBody4.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$4$AjcClosure5 extends AroundClosure {
    public XskyPrimaryStorageBackend$4$AjcClosure5 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$4.fail_aroundBody4((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$4)args[0], (org.fenlario.header.errorcode.ErrorCode)methodArgs[1]) ;
        return null;
    }
}
