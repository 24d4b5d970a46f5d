package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$AjcClosure3 extends AroundClosure {
    public MevocoManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Takes the instance from the captured state[0] and the string argument from the captured state[1].
        MevocoManagerImpl.detachShareableDataVolumeOnVmDestroyed_aroundBody2((MevocoManagerImpl)state[0], (String)state[1]);
        return null;
    }
}
