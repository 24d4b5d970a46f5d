/*
 * Around-advice closure that, on proceed, calls handleDone with the completion from args[0] and
 * the ErrorCodeList held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$12$2$HandleDoneClosure extends AroundClosure {
    public MevocoVolumeBase$12$2$HandleDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$12$2.handleDone((MevocoVolumeBase$12$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
