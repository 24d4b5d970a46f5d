package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for snapshot rollback: it takes the base from the run arguments and the string
 * from state index 1, calls rollbackSnapshot_aroundBody26 with no join point, and returns null.
 */
public class MevocoVolumeBase$AjcClosure27
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.rollbackSnapshot_aroundBody26((MevocoVolumeBase)args[0], (String)state[1]);
        return null;
    }
}
