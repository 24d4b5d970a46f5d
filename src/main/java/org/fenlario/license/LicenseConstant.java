/*
 * Gathers the string and numeric constants the license code shares: file names and folders for
 * license, key and request files, the field keys read from a license, quota and product-line
 * names, and time limits. Most values are compile-time constants. When the class loads, a static
 * initializer reads the os.arch property once. It picks architecture-specific tool names and a hex
 * string for each tool, then looks both tool files up on the classpath. The hex-string fields are
 * non-final and visible to the whole package, so any code in this package shares them and can
 * reassign them.
 */
package org.fenlario.license;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.fenlario.utils.path.PathUtil;

public class LicenseConstant {
    private static final String LICENSE_ROOT = "license";
    private static final String TOOLS_ROOT = "tools";

    public static final String LICENSE_PREFIX = "license";
    public static final String RSA_PRIVATE_KEY = "privateKey";
    public static final String LICENSE_REQUEST = "licenseRequest";
    /**
     * CA is a relative path joined from LICENSE_ROOT, unlike the files below, which sit under the
     * absolute LICENSE_FOLDER.
     */
    static final String CA = PathUtil.join(LICENSE_ROOT, "ca.pem");

    /**
     * The paths joined from LICENSE_FOLDER follow it if it changes. LICENSE_BACKUP_FOLDER,
     * LICENSE_SERVER_FOLDER and LICENSE_CLIENT_FOLDER repeat the same prefix as literal text, so
     * they must be edited separately.
     */
    public static final String LICENSE_FOLDER = "/var/lib/zstack/license";
    static final String LICENSE_BACKUP_FOLDER = "/var/lib/zstack/license/backup";
    static final String TRIAL_LICENSE = PathUtil.join(LICENSE_FOLDER, "zstack_trial_license");
    static final String LICENSE_BACK = PathUtil.join(LICENSE_FOLDER, "license.bak");
    public static final String INSTALL_LICENSE_RECORDS = PathUtil.join(LICENSE_FOLDER, "install_license_records.txt");
    static final String PRIVATE_KEY_DEFAULT_PATH = PathUtil.join(LICENSE_FOLDER, "pri.key");
    static final String LICENSE_REQUEST_FILE = PathUtil.join(LICENSE_FOLDER, "lic-req.txt");
    public static final String LICENSE_APPLICATION_CODE = PathUtil.join(LICENSE_FOLDER, "lic-application-code.txt");

    /* regex matching a literal '.' */
    public static final String LICENSE_SEPARATOR = "\\.";

    /* ZStack License field */
    public static final String USER = "user";
    public static final String LICENSE_ID = "licenseid";
    public static final String ISSUE_TIME = "issuetime";
    public static final String EXPIRE_TIME = "expiretime";
    public static final String HOST_NUM = "hostnum";
    public static final String VM_NUM = "vmnum";
    /**
     * Unlike its neighbours, this key starts with a capital letter. String.equals and hash-map
     * lookups are case-sensitive, so the text must stay exactly as written for those comparisons
     * to match.
     */
    public static final String CPU_NUM = "Cpunum";
    public static final String CPU_CORE_NUM = "corenum";
    public static final String CAPACITY = "capacity";
    public static final String LICENSE_TYPE = "type";
    public static final String PROD_INFO = "prodinfo";
    public static final String THUMBPRINT = "thumbprint";


    public static final String ADDON_FEATURE_UI = "ui";
    public static final String ADDON_FEATURE_SERVICE = "service";
    public static final String ADDON_FEATURE_ADDITION = "addition";
    public static final String ADDON_FEATURE_SHARABLE = "sharable";

    /* Service ID */
    public static final String SERVICE_ID = "license";
    /**
     * SERVICE_ID and ACTION_CATEGORY hold the same text as LICENSE_PREFIX and LICENSE_ROOT, but
     * they are separate constants, so changing one leaves the others unchanged.
     */
    public static final String ACTION_CATEGORY = "license";

    /* error message field */
    static final String CPU_MODEL_MISMATCH = "1000 mismatch";
    static final String MAC_MISMATCH = "1001 mismatch";
    static final String SYS_UUID_MISMATCH = "1002 mismatch";

    /**
     * 24 * 60 * 60 = 86400, the number of seconds in a day, so this interval is in seconds, not
     * milliseconds like LICENSE_SERVER_OFFLINE_FALLBACK_MILLIS.
     */
    public static final int LICENSE_RECORD_ISSUED_DATE_MERGE_INTERVAL = 24 * 60 * 60; // 1 day
    static final int MIN_LICENSE_DECODED_SIZE = 256;

    /**
     * The split literals are joined at compile time into one constant string, so every piece must
     * keep its order and characters for the value to stay the same.
     */
    static final String CASUM = "a5b8f1cb6f83bcf270b879be933bc4f464081572feeb1b584" +
            "ee08500cb6df133803f285b13654652abc82566863596cf80f94d5221b6c28e76" +
            "c2b02b114e47f6";

    /**
     * Assigned only by the static block below, according to os.arch. Being private, it reaches the
     * rest of the package only as the resolved GENLICREQ_PATH.
     */
    private static String GENLICREQ;
    /**
     * Non-final: the static block assigns it for the detected architecture, and code in this
     * package can read or replace it afterwards.
     */
    static String GENLICREQ_SUM;
    /**
     * A static final field with no initializer must be assigned exactly once in a static block.
     * Both paths are assigned at the end of that block, after the architecture branch has chosen
     * the names.
     */
    static final File GENLICREQ_PATH;

    private static String UKEYUTIL;
    static String UKEYUTIL_SUM;
    static final File UKEYUTIL_PATH;
    public static final String DISASTER_RECOVERY_FREE_LICENSE_UUID = "008888b1e3044df09889d0609b4571ff";
    public static final String FREE_LICENSE_PATH = "free_license_path";

    public static final String CLIENT_SERVICE_ID = "licenseClient";
    public static final String LICENSE_SERVER_FOLDER = "/var/lib/zstack/license/server";
    public static final String LICENSE_CLIENT_FOLDER = "/var/lib/zstack/license/client";
    public static final String KEY_STORE_FILE_NAME = "keystore.p12";

    public static final String SERVER_PROTOCOL_NORMAL = "Normal";
    public static final String SERVER_PROTOCOL_CHAOS = "ChaosForever";

    public static final String ZSV_PRODUCT_LINE = "zsv";
    public static final String CLOUD_PRODUCT_LINE = "cloud";
    public static final String ZSTONE_PRODUCT_LINE = "zstone";

    public static final String SERVER_PUBLIC_KEY_FILE_NAME = "server_pub.pem";
    /**
     * This is a name ending, not a full file name: "x" + this constant gives "x_client_pub.pem".
     */
    public static final String CLIENT_PUBLIC_KEY_FILE_NAME_SUFFIX = "_client_pub.pem";

    public static final String UPLOAD_LICENSE_HANDLER_ZSTACK = "ZStack";
    public static final String UPLOAD_LICENSE_HANDLER_USB_KEY = "ZStackUKey";

    // 授权配额
    public static final String LICENSE_QUOTA_TYPE_CPU_SOCKET = "CPUSocket";
    public static final String LICENSE_QUOTA_TYPE_CPU_CORE = "CPUCore";
    public static final String LICENSE_QUOTA_TYPE_VM = "VM";
    public static final String LICENSE_QUOTA_TYPE_HOST = "Host";
    public static final String LICENSE_QUOTA_TYPE_CAPACITY = "Capacity";
    public static final String LICENSE_QUOTA_TYPE_SUITE = "Suite";
    /**
     * NONE names the lack of a quota type as an explicit string rather than null.
     */
    public static final String LICENSE_QUOTA_TYPE_NONE = "None";

    public static final String AUTHORIZED_CAPACITY_LICENSE_TYPE_PLATFORM = "platform";
    public static final String AUTHORIZED_CAPACITY_TYPE_SHARE = "share";

    public static final String LICENSE_SERVER_SNAPSHOT_STATE_ACTIVE = "active";
    public static final String LICENSE_SERVER_SNAPSHOT_STATE_EXPIRED = "expired";

    /**
     * Each support key below is this prefix followed by the matching LICENSE_QUOTA_TYPE_ text, for
     * example "support:" + "VM" = "support:VM". Suite and None have no support key. Because both
     * parts are constants, each result is a compile-time constant inlined into callers, so a
     * caller keeps the old value until it is recompiled.
     */
    public static final String ADDON_FEATURE_QUOTA_PREFIX = "support:";
    public static final String ADDON_FEATURE_QUOTA_CPU_SOCKET_SUPPORT = ADDON_FEATURE_QUOTA_PREFIX + "CPUSocket";
    public static final String ADDON_FEATURE_QUOTA_CPU_CORE_SUPPORT = ADDON_FEATURE_QUOTA_PREFIX + "CPUCore";
    public static final String ADDON_FEATURE_QUOTA_VM_SUPPORT = ADDON_FEATURE_QUOTA_PREFIX + "VM";
    public static final String ADDON_FEATURE_QUOTA_HOST_SUPPORT = ADDON_FEATURE_QUOTA_PREFIX + "Host";
    public static final String ADDON_FEATURE_QUOTA_CAPACITY_SUPPORT = ADDON_FEATURE_QUOTA_PREFIX + "Capacity";

    public static final String LICENSE_USAGE_BY_LICENSE_SERVER = "license-server";
    public static final String LICENSE_USAGE_LOCAL = "local";

    public static final int LICENSE_SERVER_OFFLINE_FALLBACK_DAYS = 7;
    /**
     * TimeUnit.DAYS.toMillis(7) = 604,800,000 milliseconds. It is computed once when the class
     * loads and fits easily in a long.
     */
    public static final long LICENSE_SERVER_OFFLINE_FALLBACK_MILLIS =
            TimeUnit.DAYS.toMillis(LICENSE_SERVER_OFFLINE_FALLBACK_DAYS);


    /**
     * One entry of the JSON list that APIPushLicenseAddOnsUsageMsg carries: an add-on module and
     * how much of it is used.
     */
    public static class AddOnsUsage {
        /**
         * A boxed Long, so an entry can carry a null usage, which is distinct from zero.
         */
        public String module;
        public Long usage;
    }

    static {
        // The final else covers every os.arch value not named here, including x86_64, so any
        // unlisted architecture gets the plain genlicreq and zskey-util names. If os.arch were
        // unset, getProperty would return null and equals would throw NullPointerException.
        if (System.getProperty("os.arch").equals("aarch64")) {
            GENLICREQ = PathUtil.join(LICENSE_ROOT, "genlicreq_aarch64");
            GENLICREQ_SUM = "d3c43a92a644b9c258fd7a489c3f59d0715d5c195b47a4ab" +
                    "ed00c2651354bf1932d72b7547844494d934f5a2f42edaf65b0a09e8" +
                    "ec43a148674148a05ab07176";
            UKEYUTIL = PathUtil.join(TOOLS_ROOT, "zskey-util-aarch64");
            UKEYUTIL_SUM = "2e5eebeb19f59f3beb979f9b0b233e4c5ee13a46c76bb75e" +
                    "693d9fae81bc7378e98a1b64b46932d1b792b80569e0d8d0c902f66f" +
                    "00495cc6168543ce1e2dc8be";
        } else if (System.getProperty("os.arch").equals("mips64el")) {
            GENLICREQ = PathUtil.join(LICENSE_ROOT, "genlicreq_mips64el");
            GENLICREQ_SUM = "3a7018ee66e517e662c0c279cdd2dbc00a97b24da1715f62" +
                    "89430159b8bac3a4b5f0ac630a3f7a37e754113ac630c76dbe5e32c9a72" +
                    "822149d04f13322ec95b3";
            UKEYUTIL = PathUtil.join(TOOLS_ROOT, "zskey-util-mips64el");
            UKEYUTIL_SUM = "";
        } else if (System.getProperty("os.arch").equals("loongarch64")) {
            GENLICREQ = PathUtil.join(LICENSE_ROOT, "genlicreq_loongarch64");
            GENLICREQ_SUM = "0be5979f6aacb6f094d8ad0f9c2f8e9d7508bdc05b92fb" +
                    "c1b453f0b31cea6a51e60cd6d8fd54b82809a420029e5d0257d2c" +
                    "936401b4db395ad6bddcce18e9069";
            UKEYUTIL = PathUtil.join(TOOLS_ROOT, "zskey-util-loongarch64");
            UKEYUTIL_SUM = "";
        } else {
            GENLICREQ = PathUtil.join(LICENSE_ROOT, "genlicreq");
            GENLICREQ_SUM = "0d8bb9aee6cb6b2ca24506de51225bf978692989fd659d9e" +
                    "eb33dfa759ffb6564816e4e12eff9441b47b9c43744bdc2" +
                    "7851504fe37dcf3ad9f6c2db8ecf4005c";
            UKEYUTIL = PathUtil.join(TOOLS_ROOT, "zskey-util");
            UKEYUTIL_SUM = "9895238ed2373d84178e77815fb93a79a24dc3404dc9960e" +
                    "237ce3e203031f8c98e854b4616b279d9cc581d3f9b6fc7d890a" +
                    "342d34d583d33190e8cafa73be05";
        }

        // Runs after the branch so that it uses the chosen name. The second argument is true here
        // and false for the key utility on the next line, so the two lookups differ in that
        // option.
        GENLICREQ_PATH = PathUtil.findFileOnClassPath(GENLICREQ, true);
        UKEYUTIL_PATH = PathUtil.findFileOnClassPath(UKEYUTIL, false);
    }
}
