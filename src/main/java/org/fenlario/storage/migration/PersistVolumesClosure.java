/*
 * Lets AsyncBackupAspect's around advice resume PersistVolumesCompletion. run takes the completion
 * from params[0] and the error list from state[1], then calls doneBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PersistVolumesClosure extends AroundClosure {
    public PersistVolumesClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] params) {
        Object[] state = super.state;
        PersistVolumesCompletion.doneBody((PersistVolumesCompletion) params[0], (ErrorCodeList) state[1]);
        return null;
    }
}
