/*
 * Closure that AsyncBackupAspect's around advice runs to reach
 * NormalLicenseAuthorizedNode$7.handleRun. It passes the callback (array element 0) and the
 * captured reply (state element 1).
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class NormalLicenseAuthorizedNode$7$AjcClosure1
extends AroundClosure {
    public NormalLicenseAuthorizedNode$7$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        NormalLicenseAuthorizedNode$7.handleRun((NormalLicenseAuthorizedNode$7)os[0], (MessageReply)state[1]);
        return null;
    }
}
