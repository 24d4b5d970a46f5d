/*
 * Inner closure of the done path: run passes the completion from args[0] to done_aroundBody0,
 * which calls next on the captured task chain.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$3$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$3$AjcClosure1 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$3.done_aroundBody0((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$3)args[0]) ;
        return null;
    }
}
