/*
 * Around-advice closure that, on proceed, calls runLogSafe with the task from args[0] and the
 * SyncTaskChain held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$10$RunLogSafeClosure extends AroundClosure {
    public MevocoVolumeBase$10$RunLogSafeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$10.runLogSafe((MevocoVolumeBase$10) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
