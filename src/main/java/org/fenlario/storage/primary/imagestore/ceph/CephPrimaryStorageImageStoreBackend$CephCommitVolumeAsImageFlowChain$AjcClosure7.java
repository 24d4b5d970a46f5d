/*
 * Around-closure for the legacy commit of a root volume. It reads the chain, a String, an ImageVO,
 * a Completion and the JoinPoint from state, then calls doRootVolumeLegacyCommit_aroundBody6 and
 * always returns null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure7 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The layout matches the data-volume closure; only the target body differs.
		CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.doRootVolumeLegacyCommit_aroundBody6((CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain)state[0], (String)state[1], (ImageVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
