/*
 * Around closure that lets AsyncBackupAspect resume the body of LicenseClientManager$6.run with
 * the stored message reply.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$6$AjcClosure1 extends AroundClosure {
    public LicenseClientManager$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.license.compute.client.LicenseClientManager$6.run_aroundBody0(
                (LicenseClientManager$6) args[0],
                (org.fenlario.header.message.MessageReply) state[1]);
        return null;
    }
}
