// Stand-in for the host's VIP canonical events: the data fired with a VIP change event.
package org.fenlario.network.service.vip;

import java.util.Date;

public class VipCanonicalEvents {
    public static class VipEventData {
        private String vipUuid;
        private String currentStatus;
        private VipInventory inventory;
        private Date date;

        public String getVipUuid() {
            return vipUuid;
        }

        public void setVipUuid(String vipUuid) {
            this.vipUuid = vipUuid;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }

        public VipInventory getInventory() {
            return inventory;
        }

        public void setInventory(VipInventory inventory) {
            this.inventory = inventory;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
