/*
 * Around-closure passed from LicenseClientManager$5$2.success() to AsyncBackupAspect; running it
 * proceeds to success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.license.compute.client;

import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClientManager$5$2$AjcClosure3 extends AroundClosure {
    public LicenseClientManager$5$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LicenseClientManager$5$2.success_aroundBody2((LicenseClientManager$5$2) args[0]);
        return null;
    }
}
