/*
 * Around-advice closure that calls NormalLicenseAuthorizedNode$17.run_aroundBody0 and returns
 * null. It takes the callback from args[0] and casts slot 1 of the stored state to MessageReply.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class NormalLicenseAuthorizedNode$17$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        NormalLicenseAuthorizedNode$17.run_aroundBody0((NormalLicenseAuthorizedNode$17) args[0], (MessageReply) state[1]);
        return null;
    }
}
