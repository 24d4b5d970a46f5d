/*
 * Around-closure for access$5, which takes the same argument types as the temporary commit. It
 * unpacks the chain, an ImageVO, a VolumeSnapshotInventory, a Completion and the JoinPoint from
 * state, calls access$5_aroundBody8, and always returns null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure9 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The snapshot inventory is at state[2], and the Completion at state[3] carries the
		// outcome to the caller.
		CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.access$5_aroundBody8((CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain)state[0], (ImageVO)state[1], (VolumeSnapshotInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
