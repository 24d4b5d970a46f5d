/*
 * Around closure for the reload callback: it takes the callback from slot 0 of run's args and the
 * reply from slot 1 of the captured state, then calls runBody.
 */
package org.fenlario.license;

public class ReloadLicenseCallBackClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ReloadLicenseCallBackClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.ReloadLicenseCallBack.runBody((org.fenlario.license.ReloadLicenseCallBack) args[0], (org.fenlario.header.message.MessageReply) state[1]);
        return null;
    }
}
