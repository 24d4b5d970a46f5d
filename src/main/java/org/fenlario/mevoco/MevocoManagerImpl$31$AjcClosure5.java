/*
 * Around-advice closure for checkVMAmount: run takes the receiver from the advice's args[0], reads
 * msg and pairs from captured state slots 1 and 2, and calls the static checkVMAmount body.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APICloneVmInstanceMsg;

public class MevocoManagerImpl$31$AjcClosure5 extends AroundClosure {
    public MevocoManagerImpl$31$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$31.checkVMAmount((MevocoManagerImpl$31)args[0], (APICloneVmInstanceMsg)state[1], (Map)state[2]);
        return null;
    }
}
