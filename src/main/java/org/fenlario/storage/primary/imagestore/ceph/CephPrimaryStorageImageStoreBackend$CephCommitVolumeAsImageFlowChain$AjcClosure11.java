/*
 * Around-closure for access$6. It unpacks from state the chain, a String, an ImageVO, a Completion
 * and the JoinPoint, calls access$6_aroundBody10 with them, and always returns null to the advice.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure11 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The String sits at state[1]; a different order at the call site would fail at these
		// casts.
		CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain.access$6_aroundBody10((CephPrimaryStorageImageStoreBackend.CephCommitVolumeAsImageFlowChain)state[0], (String)state[1], (ImageVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
