/*
 * Holds the arguments of one per-job request and, when AsyncSafeAspect lets the call proceed,
 * passes them on to MevocoVolumeBase$12.lambda$0_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class MevocoVolumeBase$12$AjcClosure1 extends AroundClosure {

	public MevocoVolumeBase$12$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slot order matches the array built in askSnapshotStruct: flow, message, error list,
		// job, completion, join point. Changing either side alone breaks these casts.
		MevocoVolumeBase$12.lambda$0_aroundBody0((MevocoVolumeBase$12) state[0], (CreateVolumesSnapshotOverlayInnerMsg) state[1], (ErrorCodeList) state[2], (CreateVolumesSnapshotsJobStruct) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
		return null;
	}
}
