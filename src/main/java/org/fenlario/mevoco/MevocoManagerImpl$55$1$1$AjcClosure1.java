/*
 * Around-closure through which AsyncBackupAspect runs the done handler's body. It calls markDone
 * with the handler taken from args[0] and the data map taken from state[1].
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$55$1$1$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$55$1$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$55$1$1.markDone((MevocoManagerImpl$55$1$1) args[0], (Map) state[1]);
        return null;
    }
}
