/*
 * Checks license query API messages before they proceed: two message kinds are rejected when both
 * localOnly and licenseServerOnly are set, and every message that passes is returned unchanged.
 */
package org.fenlario.license;

import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class LicenseApiInterceptor implements ApiMessageInterceptor {
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Any other message type falls through with no checks.
        if (msg instanceof APIGetLicenseInfoMsg) {
            validate((APIGetLicenseInfoMsg) msg);
        } else if (msg instanceof APIGetLicenseAddOnsMsg) {
            validate((APIGetLicenseAddOnsMsg) msg);
        }
        return msg;
    }

    /**
     * Both flags true is reported through Platform.argerr as an ApiMessageInterceptionException;
     * any other combination, including both false, passes.
     */
    private void validate(APIGetLicenseInfoMsg msg) {
        if (msg.isLocalOnly() && msg.isLicenseServerOnly()) {
            throw new ApiMessageInterceptionException(Platform.argerr("localOnly and licenseServerOnly can not be true simultaneously"));
        }
    }

    private void validate(APIGetLicenseAddOnsMsg msg) {
        if (msg.isLocalOnly() && msg.isLicenseServerOnly()) {
            throw new ApiMessageInterceptionException(Platform.argerr("localOnly and licenseServerOnly can not be true simultaneously"));
        }
    }
}
