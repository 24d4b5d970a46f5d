/*
 * Supplies, updates and reloads the cube add-on license by picking one of two back ends on each
 * call. When the zstone-master binary exists locally, ZStoneCli talks to the local ZStone service;
 * otherwise XmsCli is built from the session's user, password and a monitor address. That address
 * is the first entry of the session's monitor list or, failing that, the monitor line of sds.info.
 * Nothing is cached: the file checks run on every call, so installing or removing the binary
 * switches back ends at once. Third-party support depends only on test flags or the presence of
 * sds.info.
 */
package org.fenlario.license.cube;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseGlobalProperty;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;

public class CubeLicenseFactory implements AdditionalLicenseFactory {
    private static String sdsInfoPath = "/usr/local/hyperconverged/license/sds.info";
    private static String zstonePath = "/opt/zstone/bin/zstone-master";

    @Autowired
    private RESTFacade restf;

    @Override
    public AdditionalLicenseType getAdditionalLicenseType() {
        return AdditionalLicenseType.cube;
    }

    @Override
    public List<AdditionalLicenseInfo> getAdditionalLicenseInfos(AdditionSession addition, List<LicenseInfo> allLicenses) {
        String[] additionLicenseInfo = getAdditionLicenseInfo(addition);
        // A null array or fewer than three elements from either back end gives null rather than an
        // empty list, so callers must handle null.
        if (additionLicenseInfo == null || additionLicenseInfo.length < 3) {
            return null;
        }

        return Collections.singletonList(new AdditionalLicenseInfo(AdditionalLicenseType.cube,
                additionLicenseInfo[0], additionLicenseInfo[1], additionLicenseInfo[2]));
    }

    @Override
    public void updateAdditionalLicense(String license, AdditionSession addition, SessionInventory session) {
        // With ZStone present the license text passed in is not used; the service is only told to
        // reload what it already holds.
        if (new File(zstonePath).exists()) {
            ZStoneCli cli = new ZStoneCli(restf, session);
            cli.reloadLicenseInfo();
            return;
        }

        String monitor = getMonitorIp(addition);
        if (monitor == null) {
            return;
        }

        XmsCli cli = new XmsCli(addition.user, addition.password, monitor);
        cli.updateLicense(license);
    }

    @Override
    public void reloadAdditionalLicense(AdditionSession addition, SessionInventory session) {
        if (!new File(zstonePath).exists()) {
            return;
        }

        ZStoneCli cli = new ZStoneCli(restf, session);
        cli.reloadLicenseInfo();
    }

    private String[] getAdditionLicenseInfo(AdditionSession addition) {
        if (new File(zstonePath).exists()) {
            ZStoneCli cli = new ZStoneCli(restf);
            return cli.showLicenseInfo();
        }

        String monitor = getMonitorIp(addition);
        if (monitor == null) {
            return null;
        }

        XmsCli cli = new XmsCli(addition.user, addition.password, monitor, restf);
        return cli.showLicenseInfo();
    }

    private String getMonitorIp(AdditionSession addition) {
        if (addition.monitors != null && !addition.monitors.isEmpty()) {
            return addition.monitors.get(0);
        }

        if (!new File(sdsInfoPath).exists()) {
            return null;
        }

        ShellResult res = ShellUtils.runAndReturn(String.format("grep monitor: %s | awk -F ':' '{print $2}'| awk -F ',' '{print $1}'", sdsInfoPath));
        res.raiseExceptionIfFail();
        // trim removes the trailing newline that awk prints.
        return res.getStdout().trim();
    }

    @Override
    public boolean supportThirdPartyLicense() {
        if (LicenseGlobalProperty.CUBE_TEST_MODE || CoreGlobalProperty.UNIT_TEST_ON) {
            return true;
        }

        if (new File(sdsInfoPath).exists()) {
            return true;
        }

        return false;
    }
}
