/*
 * Builds zaku add-on license entries from the platform's own licenses rather than querying an
 * external service. getAdditionalLicenseInfos narrows the given licenses with
 * PlatformLicense.chooseAddOnsLicenses and keeps those carrying a CPUZaku or vCpuZaku module. It
 * turns each kept license into an entry with its path, content, USB key id and the session's app
 * id. Update and reload do nothing.
 */
package org.fenlario.license.zaku;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.PlatformLicense;
import org.fenlario.license.entity.AdditionSession;

public class ZakuLicenseFactory implements AdditionalLicenseFactory {
    @Override
    public AdditionalLicenseType getAdditionalLicenseType() {
        return AdditionalLicenseType.zaku;
    }

    @Override
    public boolean isLicenseContentRequired() {
        // Returns true; buildAdditionalLicenseInfo fills license content into every entry from
        // getLicenseContent.
        return true;
    }

    public static boolean isZakuAddon(String moduleName) {
        // A null moduleName yields false, since equals is called on the enum's name.
        return AddOnModuleType.CPUZaku.name.equals(moduleName) || AddOnModuleType.vCpuZaku.name.equals(moduleName);
    }

    @Override
    public List<AdditionalLicenseInfo> getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> allLicenses) {
        // A null or empty appId returns an empty list, not null, unlike the cube factory.
        if (StringUtils.isEmpty(addition.appId)) {
            return Collections.emptyList();
        }

        List<LicenseInfo> licenses = PlatformLicense.chooseAddOnsLicenses(allLicenses);
        List<LicenseInfo> licenseInfos = licenses.stream()
                .filter(it -> it.getModules().stream().anyMatch(ZakuLicenseFactory::isZakuAddon))
                .collect(Collectors.toList());

        if (licenseInfos.isEmpty()) {
            return Collections.emptyList();
        }

        // distinct relies on AdditionalLicenseInfo equality, so licenses producing equal entries
        // appear once.
        return licenseInfos.stream().map(it ->
                buildAdditionalLicenseInfo(it, addition)
        ).distinct().collect(Collectors.toList());
    }

    private AdditionalLicenseInfo buildAdditionalLicenseInfo(LicenseInfo licenseInfo, AdditionSession addition) {
        AdditionalLicenseInfo additionalLicenseInfo = new AdditionalLicenseInfo(
                getAdditionalLicenseType(), licenseInfo.getPath(), licenseInfo.getLicenseContent());
        additionalLicenseInfo.setAppId(addition.appId);
        additionalLicenseInfo.setKeyId(licenseInfo.getUsbKeyId());
        return additionalLicenseInfo;
    }

    @Override
    public void updateAdditionalLicense(String license, AdditionSession addition, SessionInventory session) {

    }

    @Override
    public void reloadAdditionalLicense(AdditionSession addition, SessionInventory session) {

    }
}
