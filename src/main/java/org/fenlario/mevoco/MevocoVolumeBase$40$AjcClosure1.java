/*
 * Lets AspectJ around advice proceed into run_aroundBody0, the body of a MevocoVolumeBase$40 task.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$40$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$40$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Expects the task instance in args[0] and its SyncTaskChain in state slot 1.
        MevocoVolumeBase$40.run_aroundBody0((MevocoVolumeBase$40) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
