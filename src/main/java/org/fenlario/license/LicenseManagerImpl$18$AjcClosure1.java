/*
 * Around closure that calls the reply body of LicenseManagerImpl$18, taking the callback from the
 * run arguments and the reply from stored state slot one.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LicenseManagerImpl$18$AjcClosure1 extends AroundClosure {
    public LicenseManagerImpl$18$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseManagerImpl$18.run_aroundBody0((LicenseManagerImpl$18) args[0], (MessageReply) state[1]);
        return null;
    }
}
