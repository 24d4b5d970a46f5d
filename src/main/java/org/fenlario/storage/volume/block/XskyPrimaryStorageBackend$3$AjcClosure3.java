/*
 * Outer closure of the done path, run by the async-backup aspect; it calls done_aroundBody2 so the
 * single-call aspect wraps the chain advance.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$3$AjcClosure3 extends AroundClosure {
    public XskyPrimaryStorageBackend$3$AjcClosure3 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$3.done_aroundBody2((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$3)args[0]) ;
        return null;
    }
}
