/*
 * Defines the event paths used in license client syncing and capacity loading, plus the payload
 * classes sent with them. Each payload is a plain bean with getters and setters, marked
 * @NeedJsonSchema. The four paths cover a client sync starting and finishing, a capacity fetch
 * finishing, and capacity being initialized from a cache.
 */
package org.fenlario.license.header.server;

import java.util.List;
import java.util.Map;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.NeedJsonSchema;
import org.fenlario.license.LicenseInfo;

public class LicenseServerCanonicalEvents {
    public static final String CLIENT_SYNC_START_PATH = "/license/client/sync/start";
    public static final String CLIENT_SYNC_FINISH_PATH = "/license/client/sync/finish";
    public static final String CLIENT_FETCH_CAPACITY_FINISH_PATH = "/license/client/fetch-capacity/finish";
    public static final String CLIENT_INIT_CAPACITY_FROM_CACHE_PATH = "/license/client/init-capacity-from-cache";

    @NeedJsonSchema
    public static class ClientSyncStartData {
        private String serverNodeUuid;

        public String getServerNodeUuid() {
            return serverNodeUuid;
        }

        public void setServerNodeUuid(String serverNodeUuid) {
            this.serverNodeUuid = serverNodeUuid;
        }
    }

    /**
     * Carries the fetched main license and add-on licenses, together with the usage that other
     * nodes hold against them.
     */
    @NeedJsonSchema
    public static class ClientFetchCapacityData {
        private LicenseInfo licenseInfo;
        private List<LicenseInfo> licenseAddOns;
        /**
         * A primitive long, so it reads 0 when never set, unlike the nullable object fields.
         */
        private long platformUsedByOtherNode;
        /**
         * Add-on usage by other nodes, keyed by string, with each value a count.
         */
        private Map<String, Long> addOnUsedByOtherNode;
        /**
         * Lets a listener match the payload to the server node it came from.
         */
        private String serverNodeUuid;

        public LicenseInfo getLicenseInfo() {
            return licenseInfo;
        }

        public void setLicenseInfo(LicenseInfo licenseInfo) {
            this.licenseInfo = licenseInfo;
        }

        public List<LicenseInfo> getLicenseAddOns() {
            return licenseAddOns;
        }

        public void setLicenseAddOns(List<LicenseInfo> licenseAddOns) {
            this.licenseAddOns = licenseAddOns;
        }

        public long getPlatformUsedByOtherNode() {
            return platformUsedByOtherNode;
        }

        public void setPlatformUsedByOtherNode(long platformUsedByOtherNode) {
            this.platformUsedByOtherNode = platformUsedByOtherNode;
        }

        public Map<String, Long> getAddOnUsedByOtherNode() {
            return addOnUsedByOtherNode;
        }

        public void setAddOnUsedByOtherNode(Map<String, Long> addOnUsedByOtherNode) {
            this.addOnUsedByOtherNode = addOnUsedByOtherNode;
        }

        public String getServerNodeUuid() {
            return serverNodeUuid;
        }

        public void setServerNodeUuid(String serverNodeUuid) {
            this.serverNodeUuid = serverNodeUuid;
        }
    }

    @NeedJsonSchema
    public static class ClientSyncFinishData {
        /**
         * Holds an ErrorCode value, which may be null when none is set.
         */
        private ErrorCode error;

        public ErrorCode getError() {
            return error;
        }

        public void setError(ErrorCode error) {
            this.error = error;
        }
    }
}
