/*
 * Lets an around advice resume one volume's instantiation. run casts the nine state slots back to
 * their types, in the order they were packed, and passes them to
 * InstantiateVolumeFlow.instantiateVolumeBody. It returns null because that body is void.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

public class InstantiateVolumeClosure extends AroundClosure {
    public InstantiateVolumeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] params) {
        Object[] state = super.state;
        InstantiateVolumeFlow.instantiateVolumeBody((InstantiateVolumeFlow) state[0], (Map) state[1], (Map) state[2], (Map) state[3], (ErrorCode[]) state[4], (List) state[5], (VolumeInventory) state[6], (WhileCompletion) state[7], (JoinPoint) state[8]);
        return null;
    }
}
