/*
 * Closure the async-backup advice proceeds through for a bus reply; run takes the callback from
 * the first given argument and the MessageReply from stored slot 1, then calls run_aroundBody0.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class NormalLicenseAuthorizedNode$11$AjcClosure1 extends AroundClosure {
    public NormalLicenseAuthorizedNode$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$11.run_aroundBody0((NormalLicenseAuthorizedNode$11) args[0], (MessageReply) state[1]);
        return null;
    }

}
