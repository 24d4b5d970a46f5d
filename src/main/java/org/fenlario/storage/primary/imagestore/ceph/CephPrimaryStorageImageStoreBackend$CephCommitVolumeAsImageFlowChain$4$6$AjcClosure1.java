/*
 * Around-closure that the async-backup advice calls to run the failure handler's real body: run
 * casts the captured values and hands them to handle_aroundBody0, then returns null.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6$AjcClosure1 extends AroundClosure {
	public CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The handler comes from args[0], while the error code and data come from state[1] and
		// state[2], following the array {this, errCode, data} built in handle.
		CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6.handle_aroundBody0((CephPrimaryStorageImageStoreBackend$CephCommitVolumeAsImageFlowChain$4$6)args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
