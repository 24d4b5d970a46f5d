// Stand-in for the host's Quota: the quota checks of API messages; a validator gets the account's
// quota values by name (QuotaPair).
package org.fenlario.header.identity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;

public class Quota {
    public interface QuotaValidator {
        void checkQuota(APIMessage msg, Map<String, QuotaPair> pairs);

        Set<String> reportQuotaName();

        List<Class<? extends Message>> getMessagesNeedValidation();
    }

    public static class QuotaPair {
        private String name;
        private long value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
}
