/*
 * Lets around advice resume success_aroundBody2 on the MevocoVolumeBase$47$1 instance given as
 * args[0]; returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVolumeBase$47$1$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$47$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVolumeBase$47$1.success_aroundBody2((MevocoVolumeBase$47$1) args[0]);
        return null;
    }
}
