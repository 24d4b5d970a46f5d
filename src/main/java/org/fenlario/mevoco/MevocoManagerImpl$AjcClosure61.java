/*
 * Around closure that resumes an intercepted handle call for APICreateVolumesSnapshotMsg through
 * MevocoManagerImpl.handle_aroundBody60.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotMsg;

// args: APICreateVolumesSnapshotMsg
public class MevocoManagerImpl$AjcClosure61 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state order is manager, message, JoinPoint, and any other order fails to cast.
        MevocoManagerImpl.handle_aroundBody60((MevocoManagerImpl) state[0], (APICreateVolumesSnapshotMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
