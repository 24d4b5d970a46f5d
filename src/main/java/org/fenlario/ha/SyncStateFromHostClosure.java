/*
 * Closure given to AsyncSafeAspect by SyncSelfFencerStateFlow.syncSelfFencerStateFromHost. Running
 * it calls syncStateFromHostBody with the flow, host uuid, While completion and join point, all
 * read from its held state.
 */
package org.fenlario.ha;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SyncStateFromHostClosure extends AroundClosure {
    public SyncStateFromHostClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncSelfFencerStateFlow.syncStateFromHostBody((SyncSelfFencerStateFlow) state[0],
                (String) state[1],
                (WhileCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
