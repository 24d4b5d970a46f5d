// Stand-in for the host's quota helper: who is the admin, and the check of one quota.
package org.fenlario.identity;

import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.IdentityErrors;

public class QuotaUtil {
    /**
     * One quota check: the account, the quota's name and value, what is used and what is asked.
     */
    public static class QuotaCompareInfo {
        public String currentAccountUuid;
        public String resourceTargetOwnerAccountUuid;
        public String quotaName;
        public long quotaValue;
        public long currentUsed;
        public long request;
    }

    public boolean isAdminAccount(String accountUuid) {
        return org.fenlario.boot.RestServer.ADMIN_ACCOUNT_UUID.equals(accountUuid);
    }

    /**
     * Refuses the request when used plus asked goes over the quota.
     */
    public void CheckQuota(QuotaCompareInfo info) {
        if (info.currentUsed + info.request > info.quotaValue) {
            throw new ApiMessageInterceptionException(Platform.err(IdentityErrors.QUOTA_EXCEEDING,
                    "quota exceeding. The account[uuid: %s] exceeds a quota[name: %s, value: %s], Current used:%s, Request:%s.",
                    info.resourceTargetOwnerAccountUuid, info.quotaName, info.quotaValue, info.currentUsed, info.request));
        }
    }
}
