/*
 * Turns a signed license file into a LicenseInfo. getLicenseInfo(boolean, String) checks the
 * file's S/MIME signature against the CA certificate, Base64-decodes the signed body into a JSON
 * envelope, recovers the AES key with the first private key that works when the envelope has one,
 * decrypts the license JSON and maps its fields. The file bytes are read once and cached for later
 * reads. verifyLicenseFormat separately sorts raw bytes into tarball, single text or USB key.
 */
package org.fenlario.license;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.BadPaddingException;

import org.apache.commons.lang.StringUtils;
import org.bouncycastle.crypto.DataLengthException;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenlario.core.Platform;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.gson.JSONObjectUtil;

public class LicenseChecker {
    private final File licenseFile;
    /**
     * Cache of the file contents; null until the first read.
     */
    private byte[] licenseBytes;
    private final InputStream cacert;
    /**
     * Candidate private keys, tried in iteration order when recovering the AES key.
     */
    private final Set<InputStream> privkeys;

    private byte[] readLicenseAsBytes() throws IOException {
        // The disk is read only once; the signature check and the raw-text read both use this
        // cache, so they see the same bytes.
        if (licenseBytes != null) {
            return licenseBytes;
        }

        return licenseBytes = Files.readAllBytes(licenseFile.toPath());
    }

    private InputStream readLicenseAsStream() throws IOException {
        return new ByteArrayInputStream(readLicenseAsBytes());
    }

    private String readLicenseAsString() throws IOException {
        return new String(readLicenseAsBytes(), StandardCharsets.UTF_8);
    }

    public LicenseChecker(File licFile, Set<InputStream> privKeyFiles, InputStream ca) {
        // Only the license file is required; key and CA streams are stored unchecked.
        licenseFile = Objects.requireNonNull(licFile);
        privkeys = privKeyFiles;
        cacert = ca;
    }

    /**
     * Joins Base64 text wrapped over several lines, trimming each line: "ab\n cd \n" becomes
     * "abcd".
     */
    private static String normalizeB64Content(String b64content) {
        StringBuilder sb = new StringBuilder();

        for (String line : b64content.split("\n")) {
            sb.append(line.trim());
        }

        return sb.toString();
    }

    public LicenseInfo getLicenseInfo(boolean needContent, String type) throws Exception {
        // The signed body returned here is the Base64 envelope that parseLicenseContent decodes.
        String licbody = verifySMIME();

        // The raw file text, not the decrypted JSON, is what gets attached as license content.
        String content = readLicenseAsString();
        String licenseJson = parseLicenseContent(licbody);
        LicenseInfo licenseInfo = getLicenseInfo(licenseJson);
        // Content is attached only when asked for, a type is given and the product's part before
        // the first dot equals it ignoring case: product "kvm.x" with type "KVM" matches. Both
        // branches return the same object.
        if (needContent && !StringUtils.isEmpty(type)) {
            String module = licenseInfo.getProduct();
            if (StringUtils.equalsIgnoreCase(module.split("\\.")[0], type)) {
                licenseInfo.setLicenseContent(content);
            }
            return licenseInfo;
        } else {
            return licenseInfo;
        }
    }

    /**
     * Reads a numeric field as an int and treats zero like a missing key: {"hostnum":0} and no
     * "hostnum" both give null. A non-numeric value throws ClassCastException.
     */
    private static Integer getNoneZeroInteger(Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        int intValue = ((Number) value).intValue();
        return intValue == 0 ? null : intValue;
    }

    /**
     * Maps the decrypted license JSON to a LicenseInfo; quotas go through getNoneZeroInteger, so a
     * zero quota is stored as null.
     */
    static LicenseInfo getLicenseInfo(String jsonStr) throws JSONException, CloudRuntimeException {
        Map obj = JSONObjectUtil.toObject(jsonStr, LinkedHashMap.class);
        String user = (String) obj.get("user");
        String id = (String) obj.get("licenseid");
        String issueTimeText = (String) obj.get("issuetime");
        String expireTimeText = (String) obj.get("expiretime");
        Integer hostnum = null, cpunum = null, cpuCoreNum = null, vmnum = null, capacity = null;

        hostnum = getNoneZeroInteger(obj, "hostnum");
        cpunum = getNoneZeroInteger(obj, "Cpunum");
        cpuCoreNum = getNoneZeroInteger(obj, "corenum");
        vmnum = getNoneZeroInteger(obj, "vmnum");
        capacity = getNoneZeroInteger(obj, "capacity");

        // A missing "type" key throws NullPointerException here; an unknown number throws
        // IllegalArgumentException from getType.
        int type = ((Number) obj.get("type")).intValue();
        LicenseType licenseType = getType(type);

        // Every license except AddOn must grant at least one non-zero quota; an add-on with none
        // passes.
        if (hostnum == null && cpunum == null && cpuCoreNum == null && vmnum == null && capacity == null
                && licenseType != LicenseType.AddOn) {
            throw new CloudRuntimeException("invalid license, no authorization found");
        }

        // Both times must be ISO-8601 text with an offset, otherwise OffsetDateTime.parse throws
        // DateTimeParseException.
        OffsetDateTime issueTime = OffsetDateTime.parse(issueTimeText);
        OffsetDateTime expiredTime = OffsetDateTime.parse(expireTimeText);

        String prodinfo = (String) obj.get("prodinfo");

        String b64thumbprint = (String) obj.get("thumbprint");

        // Dashes are removed from the license id: "a1-b2-c3" becomes "a1b2c3".
        return LicenseInfo.builder()
                .uuid(id.replaceAll("-", ""))
                .user(user)
                .type(licenseType)
                .start(issueTime)
                .end(expiredTime)
                .product(prodinfo)
                .hostnum(hostnum)
                .cpuSockets(cpunum)
                .cpuCores(cpuCoreNum)
                .vmNum(vmnum)
                .capacity(capacity)
                .b64thumbprint(b64thumbprint)
                .build();
    }

    /**
     * Only three codes are accepted: 2 is Paid, 5 TrialExt, 7 AddOn.
     */
    private static LicenseType getType(int type) {
        switch (type) {
            case 2:
                return LicenseType.Paid;
            case 5:
                return LicenseType.TrialExt;
            case 7:
                return LicenseType.AddOn;
            default:
                throw new IllegalArgumentException("Invalid license type: " + type);
        }
    }

    /**
     * The envelope holds "license" and "aeskey" strings. An empty key means the license is only
     * Base64-encoded; otherwise the AES key is RSA-decrypted first and then used to AES-decrypt
     * the license.
     */
    private String parseLicenseContent(String b64license) throws Exception {
        String jstr = new String(Base64.decode(normalizeB64Content(b64license)));
        JSONObject obj = new JSONObject(jstr);
        String lic = obj.getString("license");
        String aeskey = obj.getString("aeskey");
        if (aeskey.isEmpty()) {
            // no aes key and use base64 to encode the license directly
            return new String(Base64.decode(lic));
        } else {
            CipherUtil cutil = new CipherUtil();
            byte[] realaeskey = null;
            // A padding or data-length failure moves on to the next key, the first success ends
            // the loop, and any other exception propagates.
            for (InputStream key : privkeys) {
                try {
                    realaeskey = cutil.rsaDecrypt(key, aeskey);
                } catch (BadPaddingException | DataLengthException ign) {
                    continue;
                }
                break;
            }
            // Still null means no key decrypted the AES key, reported as a LicenseException with
            // troubleshooting text.
            if (realaeskey == null) {
                throw new LicenseException(Platform.i18n("Parse license error,\n" +
                        "1. check your private key and application code is correct\n" +
                        "2. check your license is not corrupted\n" +
                        "3. use zstack-ctl clear_license to clear your licenses and try to reinstall\n"
                ));
            }
            byte[] licenseBody = cutil.aesDecrypt(realaeskey, lic);
            return new String(licenseBody);
        }
    }

    private String verifySMIME() throws Exception {
        // Wraps the cached bytes in a new stream on each call and checks them against the
        // certificate loaded from cacert.
        return SMIMEVerifier.verifySignature(readLicenseAsStream(), SMIMEVerifier.loadCert(cacert));
    }

    /**
     * Compares the first two bytes with 31 and 139, reading the second unsigned; fewer than two
     * bytes throws ArrayIndexOutOfBoundsException.
     */
    private static boolean isTarball(byte[] data) {
        if (data[0] != 31 || (data[1] & 0xFF) != 139)
            return false;
        return true;
    }

    /**
     * Checked in order: the two-byte header wins, then text containing "MIME-Version:", and
     * anything else is taken as UsbKey.
     */
    public static LicenseFormat verifyLicenseFormat(byte data[]) {
        if (isTarball(data)) {
            return LicenseFormat.Tarball;
        } else if (new String(data, StandardCharsets.UTF_8).contains("MIME-Version:")) {
            return LicenseFormat.SingleText;
        } else {
            return LicenseFormat.UsbKey;
        }
    }
}
