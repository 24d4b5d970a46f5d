/*
 * Blocks requests to add external primary storage with the zbs identity unless the license's
 * product version is Advanced or Enterprise. The interceptor registers only
 * APIAddExternalPrimaryStorageMsg. intercept validates messages of that type and returns every
 * message unchanged. validate stops a rejected call by throwing ApiMessageInterceptionException.
 */
package org.fenlario.storage.external;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.addon.primary.APIAddExternalPrimaryStorageMsg;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseManager;
import org.fenlario.license.LicenseProduct;
import org.fenlario.utils.CollectionDSL;

public class ExternalStorageApiInterceptor implements GlobalApiMessageInterceptor {
    public static final String ZBS_IDENTITY = "zbs";

    @Autowired
    LicenseManager licenseManager;

    @Override
    public List<Class> getMessageClassToIntercept() {
        return CollectionDSL.list(APIAddExternalPrimaryStorageMsg.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The instanceof check leaves any other message type untouched if one reaches this method.
        if (msg instanceof APIAddExternalPrimaryStorageMsg) {
            validate((APIAddExternalPrimaryStorageMsg) msg);
        }

        return msg;
    }

    private void validate(APIAddExternalPrimaryStorageMsg msg) {
        // Objects.equals accepts a null identity; like any identity other than zbs, it skips the
        // license check.
        if (! Objects.equals(msg.getIdentity(), ZBS_IDENTITY)){
            return;
        }

        final LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
        LicenseProduct product = licenseInfo.getProdInfo();
        // The match is exact and case-sensitive, so a version of "advanced" or "Basic" is rejected
        // with LICENSE_NOT_PERMITTED.
        if ( !(Objects.equals(product.version, "Advanced") || Objects.equals(product.version, "Enterprise"))){
            throw new ApiMessageInterceptionException(Platform.err(LicenseErrors.LICENSE_NOT_PERMITTED,
                    "%s identity for API[%s] is not allowed for the ZSV license", ZBS_IDENTITY, APIAddExternalPrimaryStorageMsg.class.getSimpleName()));
        }
    }
}
