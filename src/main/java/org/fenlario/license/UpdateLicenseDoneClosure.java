/*
 * Around closure for the done handler: it takes the handler from slot 0 of run's args and the data
 * map from slot 1 of the captured state, then calls handleBody.
 */
package org.fenlario.license;

public class UpdateLicenseDoneClosure extends org.aspectj.runtime.internal.AroundClosure {
    public UpdateLicenseDoneClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        org.fenlario.license.UpdateLicenseDoneHandler.handleBody((org.fenlario.license.UpdateLicenseDoneHandler) args[0], (java.util.Map) state[1]);
        return null;
    }
}
