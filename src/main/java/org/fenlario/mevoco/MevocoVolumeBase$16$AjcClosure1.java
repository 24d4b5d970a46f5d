/*
 * Around-closure whose run calls MevocoVolumeBase$16.handleBody with the target cast from inst[0]
 * and the flow data map captured in state[1].
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$16$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$16$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$16.handleBody((MevocoVolumeBase$16) inst[0], (Map) state[1]);
        return null;
    }
}
