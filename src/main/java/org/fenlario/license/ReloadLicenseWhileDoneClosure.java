/*
 * Around closure for the loop's done step: it takes the completion from slot 0 of run's args and
 * the error list from slot 1 of the captured state, then calls doneBody.
 */
package org.fenlario.license;

public class ReloadLicenseWhileDoneClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ReloadLicenseWhileDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.ReloadLicenseWhileDone.doneBody((org.fenlario.license.ReloadLicenseWhileDone) args[0], (org.fenlario.header.errorcode.ErrorCodeList) state[1]);
        return null;
    }
}
