/*
 * Talks to a ZStone service on the local machine over HTTP on port 4010 to read or reload its
 * license. showLicenseInfo first runs zstone-master version and refuses versions below 4.2.8. It
 * then fetches the license, stamps it with a fixed type and the detected version, and returns it
 * as JSON in the third slot of a three-element array, the shape CubeLicenseFactory expects.
 * reloadLicenseInfo sends an authenticated PUT and needs the session-taking constructor, since it
 * reads the session uuid for the OAuth header. Both methods return early in test mode, and they
 * log rather than throw when the REST call fails.
 */
package org.fenlario.license.cube;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.license.LicenseGlobalProperty;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.VersionComparator;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class ZStoneCli {
    protected final static CLogger logger = Utils.getLogger(ZStoneCli.class);
    final static String ZSTONE_LICENSE_TYPE = "ZStone";
    final static String ZSTONE_SERVER_PORT = "4010";
    /**
     * The query uses this open path without an Authorization header; the reload path below carries
     * the OAuth session header.
     */
    final static String ZSTONE_LICENSE_URL = "/open/v1/licenses";
    final static String ZSTONE_RELOAD_LICENSE_URL = "/api/v1/licenses";
    private RESTFacade restf;
    private SessionInventory session;

    /**
     * Leaves session null, so an instance built this way can call showLicenseInfo, but
     * reloadLicenseInfo will only log a warning and return.
     */
    public ZStoneCli(RESTFacade restf) {
        this.restf = restf;
    }

    public ZStoneCli(RESTFacade restf, SessionInventory session) {
        this.restf = restf;
        this.session = session;
    }

    public void reloadLicenseInfo() {
        if (LicenseGlobalProperty.CUBE_TEST_MODE || CoreGlobalProperty.UNIT_TEST_ON) {
            return;
        }
        // A missing session or uuid is logged and skipped rather than thrown, so callers get no
        // signal that the reload did not happen.
        if(session == null || session.getUuid() == null){
            logger.warn("failed to reload ZStone license, session is null or session's uuid is null");
            return;
        }
        String url = String.format("http://127.0.0.1:%s%s", ZSTONE_SERVER_PORT, ZSTONE_RELOAD_LICENSE_URL);
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        headers.put("Authorization", String.format("OAuth %s", session.getUuid()));
        Map<String, Object> requestBody = new HashMap<>();
        // The body is {"syncRun":true}; the call waits up to 30 seconds and expects no response
        // content (Void).
        requestBody.put("syncRun", true);
        Gson gson = new Gson();
        String body = gson.toJson(requestBody);

        try {
            restf.syncJsonPut(url, body, headers, Void.class, TimeUnit.SECONDS, 30);
        } catch (OperationFailureException e) {
            logger.warn(String.format("failed to reload ZStone license, url: %s, because of %s", url, e.getMessage()));
        }
    }

    public String[] showLicenseInfo() {
        // In test mode a placeholder array is returned, so the factory's three-element check
        // passes without a running service.
        if (LicenseGlobalProperty.CUBE_TEST_MODE || CoreGlobalProperty.UNIT_TEST_ON) {
            return new String[]{"", "", "ZStone license info"};
        }
        // Output such as "Version: 4.3.0" becomes " 4.3.0" after awk splits on the colon, hence
        // the trim wherever it is used.
        ShellResult zStoneVersion = ShellUtils.runAndReturn("/opt/zstone/bin/zstone-master version | grep Version | awk -F ':' '{print $2}'", true);
        // A non-zero exit code short-circuits before the version is parsed; otherwise any version
        // the comparator ranks below 4.2.8 returns null, while 4.2.8 itself passes.
        if (zStoneVersion.getRetCode() != 0 || new VersionComparator(zStoneVersion.getStdout().trim()).compare("4.2.8") < 0) {
            return null;
        }

        String url = String.format("http://127.0.0.1:%s%s", ZSTONE_SERVER_PORT, ZSTONE_LICENSE_URL);
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        ZStoneLicenseStruct result;
        try {
            // The GET waits at most 5 seconds. A null body, a missing license object or an empty
            // add-on list each return null after a warning.
            result = restf.syncJsonGet(url, null, headers, ZStoneLicenseStruct.class, TimeUnit.SECONDS, 5);
            if (result == null || result.getLicense() == null) {
                logger.warn(String.format("failed to query ZStone license info, url: %s", url));
                return null;
            }

            if (result.getLicense().addOnLicenses == null || result.getLicense().addOnLicenses.isEmpty()) {
                logger.warn(String.format("query ZStone license info successfully, but the addon license is not found, result: %s", JSONObjectUtil.toJsonString(result)));
                return null;
            }
        } catch (OperationFailureException e) {
            logger.warn(String.format("failed to query ZStone license info, url: %s, because of %s", url, e.getMessage()));
            return null;
        }

        // The type and version set here overwrite whatever the response carried, so the JSON
        // always names ZStone and the version detected by the shell command.
        ZStoneLicense license = result.getLicense();
        license.setType(ZSTONE_LICENSE_TYPE);
        license.setVersion(zStoneVersion.getStdout().trim());

        // The first two slots are empty strings; CubeLicenseFactory passes all three into
        // AdditionalLicenseInfo.
        return new String[]{"", "", JSONObjectUtil.toJsonString(license)};
    }


    /**
     * Wrapper for the response root; its single license field is what showLicenseInfo checks for
     * null.
     */
    public class ZStoneLicenseStruct {
        private ZStoneLicense license;

        public ZStoneLicense getLicense() {
            return license;
        }

        public void setLicense(ZStoneLicense license) {
            this.license = license;
        }
    }


    /**
     * License payload returned to callers. addOnLicenses comes from the service, while type and
     * version are filled in by showLicenseInfo.
     */
    public class ZStoneLicense {
        private List<AddOnLicense> addOnLicenses;
        private String type;
        private String version;

        public List<AddOnLicense> getAddOnLicenses() {
            return addOnLicenses;
        }

        public void setAddOnLicenses(List<AddOnLicense> addOnLicenses) {
            this.addOnLicenses = addOnLicenses;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Add-on entry whose fields are never read by this class; showLicenseInfo only checks that the
     * list holding them is non-empty and forwards them inside the serialized license.
     */
    public class AddOnLicense {
        private String addOnInfo;
        private String licenseAttr;
        private int cpuNum;
        private int hostNum;
        private long capacity;

        private boolean expired;
        private String expiredTime;
        private String issuedTime;
        private String licenseType;

        private String status;
        private int usedCpuNum;
        private int usedHostNum;
        private long usedCapacity;
        private String user;

        public String getAddOnInfo() {
            return addOnInfo;
        }

        public void setAddOnInfo(String addOnInfo) {
            this.addOnInfo = addOnInfo;
        }

        public String getLicenseAttr() {
            return licenseAttr;
        }

        public void setLicenseAttr(String licenseAttr) {
            this.licenseAttr = licenseAttr;
        }

        public int getCpuNum() {
            return cpuNum;
        }

        public void setCpuNum(int cpuNum) {
            this.cpuNum = cpuNum;
        }

        public int getHostNum() {
            return hostNum;
        }

        public void setHostNum(int hostNum) {
            this.hostNum = hostNum;
        }

        public long getCapacity() {
            return capacity;
        }

        public void setCapacity(long capacity) {
            this.capacity = capacity;
        }

        public boolean isExpired() {
            return expired;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getIssuedTime() {
            return issuedTime;
        }

        public void setIssuedTime(String issuedTime) {
            this.issuedTime = issuedTime;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public void setLicenseType(String licenseType) {
            this.licenseType = licenseType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getUsedCpuNum() {
            return usedCpuNum;
        }

        public void setUsedCpuNum(int usedCpuNum) {
            this.usedCpuNum = usedCpuNum;
        }

        public int getUsedHostNum() {
            return usedHostNum;
        }

        public void setUsedHostNum(int usedHostNum) {
            this.usedHostNum = usedHostNum;
        }

        public long getUsedCapacity() {
            return usedCapacity;
        }

        public void setUsedCapacity(long usedCapacity) {
            this.usedCapacity = usedCapacity;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

}
