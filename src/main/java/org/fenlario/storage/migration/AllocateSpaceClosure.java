/*
 * Lets an around advice resume one volume's space allocation. run casts the eight state slots back
 * to their types, in the order AllocateSpaceFlow.allocateSpace packed them. It then calls
 * allocateSpaceBody and returns null because that body is void.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

public class AllocateSpaceClosure extends AroundClosure {
    public AllocateSpaceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] params) {
        Object[] state = super.state;
        AllocateSpaceFlow.allocateSpaceBody((AllocateSpaceFlow) state[0], (Map) state[1], (Map) state[2], (ErrorCode[]) state[3], (Map) state[4], (VolumeInventory) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
