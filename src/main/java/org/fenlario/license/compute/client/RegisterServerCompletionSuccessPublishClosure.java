/*
 * Publish closure for a successful registration. It pairs args[0] of run with the
 * RegisterServerResult at state[1] of the constructor array, and calls publishSuccess.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class RegisterServerCompletionSuccessPublishClosure extends AroundClosure {
    public RegisterServerCompletionSuccessPublishClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterServerCompletion.publishSuccess((RegisterServerCompletion) args[0], (LicenseAuthorizedNodeFactory.RegisterServerResult) state[1]);
        return null;
    }
}
