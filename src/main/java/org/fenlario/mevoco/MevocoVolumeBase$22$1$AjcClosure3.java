/*
 * Around closure that runs the middle success layer, which applies CompletionSingleCallAspect,
 * when AsyncBackupAspect proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$22$1$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$22$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$22$1.success_aroundBody2((MevocoVolumeBase$22$1)args[0]);
        return null;
    }
}
