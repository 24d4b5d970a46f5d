/*
 * Innermost fail closure, used by CompletionSingleCallAspect: it takes the completion from args[0]
 * and the error code from state slot 1, then calls runFail.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class RegisterServerChainFailClosure extends AroundClosure {
    public RegisterServerChainFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        RegisterServerChainCompletion.runFail((RegisterServerChainCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
