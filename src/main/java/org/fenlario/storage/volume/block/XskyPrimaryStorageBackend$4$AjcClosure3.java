/*
 * Outer snapshot-success closure, run by the async-backup aspect; it calls success_aroundBody2,
 * which wraps the body in the single-call aspect.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$4$AjcClosure3 extends AroundClosure {
    public XskyPrimaryStorageBackend$4$AjcClosure3 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$4.success_aroundBody2((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$4)args[0], (org.fenlario.storage.ceph.primary.CephPrimaryStorageBase.CreateSnapshotRsp)methodArgs[1]) ;
        return null;
    }
}
