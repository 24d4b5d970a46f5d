/*
 * Around-closure that calls MevocoVolumeBase$41.run_aroundBody0, taking the task from run's array
 * and the chain from captured state, then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$41$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVolumeBase$41.run_aroundBody0((MevocoVolumeBase$41) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
