/*
 * Carries the arguments of one makeInstallPath call into the async safe around advice and, when
 * run, unpacks them to call makeInstallPath_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

public class MevocoVolumeBase$19$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array built in makeInstallPath: flow, host message, error
        // list, job, completion, join point. The args parameter is not read.
        MevocoVolumeBase$19.makeInstallPath_aroundBody0((MevocoVolumeBase$19) state[0], (TakeVolumesSnapshotOnKvmMsg) state[1], (ErrorCodeList) state[2], (CreateVolumesSnapshotsJobStruct) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
