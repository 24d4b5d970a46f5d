/*
 * Holds the path strings for vCenter notifications and four payload bean classes whose names match
 * the four paths. Each payload has a no-argument constructor and plain getters and setters, and
 * each carries the @NeedJsonSchema marker. No code here links a path to a class; the link is made
 * only by name.
 */
package org.fenlario.vmware;

import org.fenlario.header.message.NeedJsonSchema;

public class VCenterCanonicalEvents {
    /**
     * The resource-event path sits under /vc/host like the wrong-datetime path, while the license
     * and deletion paths sit directly under /vc.
     */
    public static final String VC_LICENSE_EXPIRE_PATH = "/vc/license/expire";
    public static final String VC_HOST_WRONG_DATETIME_PATH = "/vc/host/wrongDateTime";
    public static final String VC_RESOURCE_EVENT_PATH = "/vc/host/resourceEvent";
    public static final String VC_DELETION_PATH = "/vc/deletion";

    @NeedJsonSchema
    public static class VCenterLicenseExpireData {
        private String vcDomainName;
        /**
         * This is a boxed Long, so it is null until it is set.
         */
        private Long vcExpirationHours;

        public VCenterLicenseExpireData() {
        }

        public String getVcDomainName() {
            return vcDomainName;
        }

        public void setVcDomainName(String vcDomainName) {
            this.vcDomainName = vcDomainName;
        }

        public Long getVcExpirationHours() {
            return vcExpirationHours;
        }

        /**
         * The parameter is called vcExpiredHours but it sets vcExpirationHours, the field behind
         * both getter and setter.
         */
        public void setVcExpirationHours(Long vcExpiredHours) {
            this.vcExpirationHours = vcExpiredHours;
        }
    }

    @NeedJsonSchema
    public static class VCenterHostWrongDateTimeData {
        private String hostUuid;
        /**
         * The hour difference is held as a String, not a number, so it is carried exactly as set,
         * with no parsing.
         */
        private String timeDifferenceInHour;

        public VCenterHostWrongDateTimeData() {
        }

        public String getHostUuid() {
            return hostUuid;
        }

        public void setHostUuid(String hostUuid) {
            this.hostUuid = hostUuid;
        }

        public String getTimeDifferenceInHour() {
            return timeDifferenceInHour;
        }

        public void setTimeDifferenceInHour(String timeDifferenceInHour) {
            this.timeDifferenceInHour = timeDifferenceInHour;
        }
    }

    @NeedJsonSchema
    public static class VCenterResourceEventData {
        private String vcenterUuid;
        private String description;
        private String severity;
        private String time;
        private String target;
        private String user;

        public VCenterResourceEventData() {
        }

        public String getVcenterUuid() {
            return vcenterUuid;
        }

        public void setVcenterUuid(String vcenterUuid) {
            this.vcenterUuid = vcenterUuid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSeverity() {
            return severity;
        }

        public void setSeverity(String severity) {
            this.severity = severity;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    @NeedJsonSchema
    public static class VCenterDeletionData {
        private String vcenterUuid;

        public VCenterDeletionData() {
        }

        public String getVcenterUuid() {
            return vcenterUuid;
        }

        public void setVcenterUuid(String vcenterUuid) {
            this.vcenterUuid = vcenterUuid;
        }
    }
}
