/*
 * Outer around closure for the create-volume success path: the async-backup aspect runs it, and it
 * calls success_aroundBody2, which wraps the body in the single-call aspect.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$1$AjcClosure3 extends AroundClosure {
    public XskyPrimaryStorageBackend$1$AjcClosure3 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$1.success_aroundBody2((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$1)args[0], (org.fenlario.storage.volume.block.XskyPrimaryStorageBackend.CreateBlockVolumeRsp)methodArgs[1]) ;
        return null;
    }
}
