package org.fenlario.license;

import java.util.List;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.license.entity.AdditionSession;

/**
 * Reports the licenses of one additional license type. LicenseManagerImpl keeps one factory per
 * type and asks it through the asynchronous getAdditionalLicenseInfos; factories that answer at
 * once implement the synchronous form instead.
 */
public interface AdditionalLicenseFactory {
    AdditionalLicenseType getAdditionalLicenseType();

    /**
     * Whether the licenses handed to the factory must carry their file content.
     */
    default boolean isLicenseContentRequired() {
        return false;
    }

    default List<AdditionalLicenseInfo> getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> allLicenses) {
        return null;
    }

    default void getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> relatedLicenses,
                                           ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        completion.success(getAdditionalLicenseInfos(addition, relatedLicenses));
    }

    default void updateAdditionalLicense(String license, AdditionSession addition, SessionInventory session) {
    }

    default void reloadAdditionalLicense(AdditionSession addition, SessionInventory session) {
    }

    default boolean supportThirdPartyLicense() {
        return false;
    }
}
