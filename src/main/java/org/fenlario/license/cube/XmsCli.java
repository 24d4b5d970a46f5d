/*
 * Reads and installs the license of an XMS storage service reached at one monitor host. Reads go
 * over HTTP with Basic auth through an optional RESTFacade, and installs run the xms-cli tool
 * through a shell command. Both methods do nothing real when the cube test flag or the unit test
 * flag is on. The credentials and the monitor host are fixed at construction, and both paths use
 * them.
 */
package org.fenlario.license.cube;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.license.LicenseGlobalProperty;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * Talks to the XMS storage manager on the monitor node of a hyper-converged cube: reads its
 * license over the XMS REST API and installs a license with the xms-cli tool.
 */
public class XmsCli {
    private static final CLogger logger = Utils.getLogger(XmsCli.class);
    /**
     * Both paths use this port: the REST URL and the xms-cli -a address.
     */
    static final String XMS_PORT = "8056";
    static final String XMS_LICENSE_URL = "/v1/licenses";

    private final String user;
    private final String password;
    private final String monitor;
    /**
     * Set only by the four-argument constructor; while it is null, showLicenseInfo returns null
     * without making a request.
     */
    private RESTFacade restf;

    public XmsCli(String user, String password, String monitor) {
        this.user = user;
        this.password = password;
        this.monitor = monitor;
    }

    public XmsCli(String user, String password, String monitor, RESTFacade restf) {
        this(user, password, monitor);
        this.restf = restf;
    }

    /**
     * Installs the license through xms-cli; a failure is logged and thrown.
     */
    public void updateLicense(String license) {
        // In test modes nothing is run and nothing is thrown, so callers see a success.
        if (LicenseGlobalProperty.CUBE_TEST_MODE || CoreGlobalProperty.UNIT_TEST_ON) {
            return;
        }

        // The license is Base64-encoded before it is echoed, so quotes or newlines in it cannot
        // break the single-quoted shell text. The script saves xms-cli's exit code and then
        // deletes the temporary file, so the file is removed even when the update fails. It then
        // exits with that saved code, so the failure still shows in getRetCode.
        ShellResult res = ShellUtils.runAndReturn(String.format(
                "echo '%s' | base64 -d > /tmp/xms-license && xms-cli --user '%s' --password '%s' -a %s:%s license update /tmp/xms-license; rc=$?; rm -f /tmp/xms-license; exit $rc",
                Base64.getEncoder().encodeToString(license.getBytes(StandardCharsets.UTF_8)), user, password, monitor, XMS_PORT));
        // Logs stderr before raiseExceptionIfFail throws, so the monitor host is also in the log.
        if (res.getRetCode() != 0) {
            logger.warn(String.format("failed to update XMS license on %s: %s", monitor, res.getStderr()));
        }
        res.raiseExceptionIfFail();
    }

    /**
     * Three strings as CubeLicenseFactory expects them: two blanks, then the XMS license as JSON.
     * Null when XMS cannot be asked.
     */
    public String[] showLicenseInfo() {
        if (LicenseGlobalProperty.CUBE_TEST_MODE || CoreGlobalProperty.UNIT_TEST_ON) {
            return new String[]{"", "", "XMS license info"};
        }
        if (restf == null) {
            return null;
        }

        // With monitor "mon1" this gives scheme http, host mon1, port 8056 and path /v1/licenses.
        String url = String.format("http://%s:%s%s", monitor, XMS_PORT, XMS_LICENSE_URL);
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        // HTTP Basic auth: "user:password" is Base64-encoded as UTF-8.
        headers.put("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                String.format("%s:%s", user, password).getBytes(StandardCharsets.UTF_8)));
        try {
            // The request waits at most 5 seconds.
            LinkedHashMap result = restf.syncJsonGet(url, null, headers, LinkedHashMap.class, TimeUnit.SECONDS, 5);
            // A reply without a "license" key counts as a failure, the same as no reply.
            if (result == null || result.get("license") == null) {
                logger.warn(String.format("failed to query XMS license info, url: %s", url));
                return null;
            }
            // Only the "license" value is kept, put back into JSON text.
            return new String[]{"", "", JSONObjectUtil.toJsonString(result.get("license"))};
        } catch (OperationFailureException e) {
            logger.warn(String.format("failed to query XMS license info, url: %s, because of %s", url, e.getMessage()));
            return null;
        }
    }
}
