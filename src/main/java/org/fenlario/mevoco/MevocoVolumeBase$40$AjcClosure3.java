/*
 * Lets AspectJ around advice proceed into run_aroundBody2 of a MevocoVolumeBase$40 task.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MevocoVolumeBase$40$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$40$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The chain must sit in state slot 1; null is returned because the body returns nothing.
        MevocoVolumeBase$40.run_aroundBody2((MevocoVolumeBase$40) args[0], (SyncTaskChain) this.state[1]);
        return null;
    }
}
