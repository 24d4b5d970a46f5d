/*
 * Carries one lambda invocation of MevocoVolumeBase$20 into its around advice and, when run, calls
 * lambda$0_aroundBody0 with the stored arguments.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVolumeBase$20$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots, in order, are flow, size map, VM row, overlay message, volume row, loop
        // completion and join point. The array that builds this closure must use the same order.
        MevocoVolumeBase$20.lambda$0_aroundBody0((MevocoVolumeBase$20) state[0], (Map) state[1], (VmInstanceVO) state[2], (CreateVolumesSnapshotOverlayInnerMsg) state[3], (VolumeVO) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
