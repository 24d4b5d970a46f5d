/*
 * Supplies the zstone type of additional license, whose license content is required.
 * getAdditionalLicenseInfos does not run its logic directly. It packs its arguments and a join
 * point into a ZStoneLicenseFactoryClosure and hands that closure to AsyncSafeAspect's around
 * advice. The closure then calls getAdditionalLicenseInfosBody. That body narrows the related
 * licenses to zstone add-ons and turns each into an AdditionalLicenseInfo, which it passes to the
 * completion. The join point's static part is built once in the static initializer, so it exists
 * before any instance call.
 */
package org.fenlario.license.zstone;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.PlatformLicense;
import org.fenlario.license.entity.AdditionSession;

public class ZStoneLicenseFactory implements AdditionalLicenseFactory {
    /**
     * Static description of the method-execution join point for getAdditionalLicenseInfos. It is
     * set by preClinit during class initialization and read by every call to makeJP.
     */
    private static JoinPoint.StaticPart getAdditionalLicenseInfosPart;

    static {
        preClinit();
    }

    @Override
    public AdditionalLicenseType getAdditionalLicenseType() {
        return AdditionalLicenseType.zstone;
    }

    @Override
    public boolean isLicenseContentRequired() {
        return true;
    }

    /**
     * Compares only the text before the first dot, ignoring case. For example, "zstone.x" and
     * "ZStone" match, while "zstonex.y" and "" do not. The argument must not be null, because
     * split is called on it directly.
     */
    public static boolean isZStoneLicense(String addOnModule) {
        return StringUtils.equalsIgnoreCase(addOnModule.split("\\.")[0], AdditionalLicenseType.zstone.name());
    }

    @Override
    public void getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> relatedLicenses,
                                          ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        // the body runs inside AsyncSafeAspect's around advice
        JoinPoint point = Factory.makeJP(getAdditionalLicenseInfosPart, this, this,
                new Object[]{addition, relatedLicenses, completion});
        // The closure's state array must use the order this, addition, relatedLicenses,
        // completion, point, because ZStoneLicenseFactoryClosure.run reads it back by those
        // indexes. The body runs only if the advice invokes the closure.
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ZStoneLicenseFactoryClosure(new Object[]{this, addition, relatedLicenses, completion, point}),
                point);
    }

    /**
     * Copies the path and content from the license, the app id from the session, and the USB key
     * id as the key id.
     */
    private AdditionalLicenseInfo buildAdditionalLicenseInfo(LicenseInfo licenseInfo, AdditionSession addition) {
        AdditionalLicenseInfo additionalLicenseInfo =
                new AdditionalLicenseInfo(
                        getAdditionalLicenseType(),
                        licenseInfo.getPath(),
                        licenseInfo.getLicenseContent()
                );
        additionalLicenseInfo.setAppId(addition.appId);
        additionalLicenseInfo.setKeyId(licenseInfo.getUsbKeyId());
        return additionalLicenseInfo;
    }

    static final void getAdditionalLicenseInfosBody(ZStoneLicenseFactory self, AdditionSession addition,
                                                    List<LicenseInfo> relatedLicenses,
                                                    ReturnValueCompletion<List<AdditionalLicenseInfo>> completion,
                                                    JoinPoint point) {

        // chooseAddOnsLicenses narrows the input first. Of its result, only add-on licenses whose
        // module's first dot-separated segment is zstone are kept.
        List<LicenseInfo> licenses = PlatformLicense.chooseAddOnsLicenses(relatedLicenses);
        List<LicenseInfo> licenseInfos = licenses.stream()
                .filter(LicenseInfo::isAddOns)
                .filter(it -> isZStoneLicense(it.getAddOnModule()))
                .collect(Collectors.toList());

        // With no zstone licenses, the method reports an empty list and returns early. On both
        // paths the completion receives exactly one success.
        if (licenseInfos.isEmpty()) {
            completion.success(Collections.emptyList());
            return;
        }

        // distinct relies on AdditionalLicenseInfo's equals, so equal entries built from different
        // licenses collapse to the first one, and encounter order is kept.
        List<AdditionalLicenseInfo> additionalLicenseInfos = licenseInfos.stream()
                .map(it -> self.buildAdditionalLicenseInfo(it, addition))
                .distinct()
                .collect(Collectors.toList());

        completion.success(additionalLicenseInfos);
    }

    /**
     * Records the signature of getAdditionalLicenseInfos for the join point: the declaring type,
     * parameter types and names, and the void return. The remaining arguments are passed through
     * as they stand.
     */
    private static void preClinit() {
        Factory factory = new Factory("ZStoneLicenseFactory.java", ZStoneLicenseFactory.class);
        getAdditionalLicenseInfosPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAdditionalLicenseInfos",
                        "org.fenlario.license.zstone.ZStoneLicenseFactory",
                        "org.fenlario.license.entity.AdditionSession:java.util.List:org.fenlario.header.core.ReturnValueCompletion",
                        "addition:relatedLicenses:completion", "", "void"), 29);
    }
}
