/*
 * An AroundClosure that, once AsyncBackupAspect proceeds, runs success_aroundBody2 on the
 * completion in args[0], entering the single-call layer.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$23$1$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$23$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23$1.success_aroundBody2((MevocoVolumeBase$23$1)args[0]);
        return null;
    }
}
