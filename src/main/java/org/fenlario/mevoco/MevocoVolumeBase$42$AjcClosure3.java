/*
 * Around-closure that calls MevocoVolumeBase$42.run_aroundBody2, taking the task from run's array
 * and the chain from captured state, then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$42$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVolumeBase$42.run_aroundBody2((MevocoVolumeBase$42) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
