/*
 * AspectJ around closure for the innermost create-volume success step: run passes the completion
 * from args[0] and the response held at index 1 of the captured state into success_aroundBody0.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$1$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$1$AjcClosure1 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$1.success_aroundBody0((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$1)args[0], (org.fenlario.storage.volume.block.XskyPrimaryStorageBackend.CreateBlockVolumeRsp)methodArgs[1]) ;
        return null;
    }
}
