/*
 * Around-closure for the temporary-commit path. run unpacks the saved state: the chain, the target
 * ImageVO, a VolumeSnapshotInventory, the Completion and the JoinPoint. It passes them to
 * doTemporaryCommit_aroundBody0 and always returns null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure1 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The index order of state must match the array the advised call site built; a change
		// there breaks these casts.
		CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.doTemporaryCommit_aroundBody0((CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain)state[0], (ImageVO)state[1], (VolumeSnapshotInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
