/*
 * Supplies the edge add-on license for an addition session: it picks the edge add-on and the
 * primary license from the related licenses, reads both files as text and returns one
 * AdditionalLicenseInfo through the completion. The public method does not run the work directly;
 * it packs its arguments with a join point into an EdgeLicenseFactoryClosure and hands that to
 * AsyncSafeAspect's around advice, and the closure calls the static body. staticPart is built once
 * in the static initializer, before any call can use it.
 */
package org.fenlario.license.edge;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseType;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.CollectionUtils;

public class EdgeLicenseFactory implements AdditionalLicenseFactory {
    /**
     * Describes the execution signature of getAdditionalLicenseInfos and is shared by every join
     * point this class creates.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        preClinit();
    }

    @Override
    public AdditionalLicenseType getAdditionalLicenseType() {
        return AdditionalLicenseType.edge;
    }

    /**
     * True only for the names of the three edge add-on modules.
     */
    public static boolean isEdgeAddon(String addOnModule) {
        return AddOnModuleType.AllInOneEdge.name.equals(addOnModule) ||
                AddOnModuleType.EnterpriseEdge.name.equals(addOnModule) ||
                AddOnModuleType.XinChuangEdge.name.equals(addOnModule);
    }

    @Override
    public void getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> relatedLicenses, ReturnValueCompletion<List<AdditionalLicenseInfo>> completion) {
        // run the body through the async-safe around advice
        JoinPoint point = Factory.makeJP(staticPart, this, this, new Object[]{addition, relatedLicenses, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The order here (factory, addition, licenses, completion, join point) must match the
        // indexes EdgeLicenseFactoryClosure casts from.
        Object[] state = new Object[]{this, addition, relatedLicenses, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new EdgeLicenseFactoryClosure(state), point);
    }

    static void getAdditionalLicenseInfosBody(EdgeLicenseFactory factory, AdditionSession addition, List<LicenseInfo> relatedLicenses,
                                              ReturnValueCompletion<List<AdditionalLicenseInfo>> completion, JoinPoint point) {
        // Without an appId the result is null rather than an empty list, and no file is read.
        if (StringUtils.isEmpty(addition.appId)) {
            completion.success(null);
            return;
        }

        String appId = addition.appId;
        LicenseInfo edgeLicense = CollectionUtils.findOneOrNull(relatedLicenses, it -> isEdgeAddon(it.getAddOnModule()));
        // The primary license is the first related license whose type is not AddOn.
        LicenseInfo primary = CollectionUtils.findOneOrNull(relatedLicenses, it -> !LicenseType.AddOn.equals(it.getLicenseType()));
        // Only a missing edge license stops here; a missing primary license just leaves the
        // primary text empty.
        if (edgeLicense == null) {
            completion.success(null);
            return;
        }

        File edgeLicenseFile = new File(edgeLicense.getPath());
        File primaryLicense = null;
        if (primary != null) {
            primaryLicense = new File(primary.getPath());
        }
        try {
            String primaryLicenseTxt = "";
            if (primaryLicense != null) {
                // Both files are decoded with the JVM default charset.
                primaryLicenseTxt = FileUtils.readFileToString(primaryLicense, Charset.defaultCharset());
            }
            String licenseTxt = FileUtils.readFileToString(edgeLicenseFile, Charset.defaultCharset());
            AdditionalLicenseInfo licenseInfo = new AdditionalLicenseInfo(factory.getAdditionalLicenseType(), edgeLicenseFile.getAbsolutePath(), licenseTxt);
            licenseInfo.setAppId(appId);
            licenseInfo.setPrimaryLicenseInfo(primaryLicenseTxt);
            completion.success(Collections.singletonList(licenseInfo));
        } catch (IOException e) {
            // An IOException from either file is reported with the edge license path, even when
            // the primary license read failed.
            completion.fail(Platform.operr("failed to read edge license[%s]: %s", edgeLicenseFile.getAbsolutePath(), e.getMessage()));
        }
    }

    private static void preClinit() {
        // Builds the static part once; the colon-separated parameter types and names mirror the
        // signature of getAdditionalLicenseInfos.
        Factory factory = new Factory("EdgeLicenseFactory.java", EdgeLicenseFactory.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAdditionalLicenseInfos", "org.fenlario.license.edge.EdgeLicenseFactory",
                        "org.fenlario.license.entity.AdditionSession:java.util.List:org.fenlario.header.core.ReturnValueCompletion",
                        "addition:relatedLicenses:completion", "", "void"), 32);
    }
}
