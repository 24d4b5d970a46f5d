/*
 * Around closure that runs the per-volume allocation body of MevocoVolumeBase$21 when
 * AsyncSafeAspect proceeds.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVolumeBase$21$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All seven values come from state in the order allocateSpace builds its array: flow, the
        // three maps, volume, completion, join point. Changing either order breaks these casts.
        MevocoVolumeBase$21.lambda$0_aroundBody0((MevocoVolumeBase$21)state[0], (Map)state[1], (Map)state[2], (Map)state[3], (VolumeVO)state[4], (WhileCompletion)state[5], (JoinPoint)state[6]);
        return null;
    }
}
