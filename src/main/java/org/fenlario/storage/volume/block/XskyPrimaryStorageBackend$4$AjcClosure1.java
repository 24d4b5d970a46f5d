/*
 * Innermost around closure for the snapshot-creation success path: run passes the completion from
 * args[0] and the snapshot response at state index 1 into success_aroundBody0.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$4$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$4$AjcClosure1 (Object[] _args){
        super(_args);
    }

    public Object run(Object[] args){
        Object[] methodArgs = this.state;
        XskyPrimaryStorageBackend$4.success_aroundBody0((org.fenlario.storage.volume.block.XskyPrimaryStorageBackend$4)args[0], (org.fenlario.storage.ceph.primary.CephPrimaryStorageBase.CreateSnapshotRsp)methodArgs[1]) ;
        return null;
    }
}
