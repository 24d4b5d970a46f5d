/*
 * Around-closure for the legacy commit. It takes the chain, a String, an ImageVO, a Completion and
 * the JoinPoint from state and runs doLegacyCommit_aroundBody2, always returning null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure3 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The Completion at state[3] is how the body reports its outcome; the null return carries
		// nothing.
		CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.doLegacyCommit_aroundBody2((CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain)state[0], (String)state[1], (ImageVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
