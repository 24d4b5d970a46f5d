/*
 * Tracks how far one add-on module is over its limit, split into a single server figure and
 * per-client figures keyed by client id, with a running total of both. Methods that replace a
 * whole figure (the map constructor, setServerOveruse, setClientOveruse) rebuild the total through
 * recalcTotal. The add methods instead raise the total by the same amount they add, which is why
 * they drop null ids and non-positive amounts before touching anything. The client map is kept and
 * returned as the same object passed in or created here.
 */
package org.fenlario.license.entity.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Add-on超限详情类，用于跟踪server和client的超限情况
 */
public class AddonOveruseDetail {
    private String addOnModuleType;
    private long serverOveruse = 0;  // server超限量
    private Map<String, Long> clientOveruse = new HashMap<>();  // client超限明细
    private long totalOveruse = 0;  // 总超限量

    public AddonOveruseDetail() {
    }

    public AddonOveruseDetail(String addOnModuleType) {
        this.addOnModuleType = addOnModuleType;
    }

    public AddonOveruseDetail(long serverOveruse, Map<String, Long> clientOveruse) {
        this.serverOveruse = serverOveruse;
        this.clientOveruse = clientOveruse != null ? clientOveruse : new HashMap<>();
        // Example: server 5 with clients {a=3, b=2} gives a total of 5 + 3 + 2 = 10; a null map
        // counts as empty, giving a total of 5.
        this.totalOveruse = this.serverOveruse + this.clientOveruse.values().stream().mapToLong(Long::longValue).sum();
    }


    public String getAddOnModuleType() {
        return addOnModuleType;
    }

    public void setAddOnModuleType(String addOnModuleType) {
        this.addOnModuleType = addOnModuleType;
    }

    public long getServerOveruse() {
        return serverOveruse;
    }

    public void setServerOveruse(long serverOveruse) {
        this.serverOveruse = serverOveruse;
        recalcTotal();
    }

    public Map<String, Long> getClientOveruse() {
        return clientOveruse;
    }

    public void setClientOveruse(Map<String, Long> clientOveruse) {
        this.clientOveruse = clientOveruse != null ? clientOveruse : new HashMap<>();
        recalcTotal();
    }

    public long getTotalOveruse() {
        return totalOveruse;
    }

    /**
     *  重新计算总超限量
     * */
    private void recalcTotal() {
        // Sums every client entry from scratch, so the total matches the current map even after
        // the whole map was replaced.
        long clientTotal = clientOveruse.values().stream().mapToLong(Long::longValue).sum();
        this.totalOveruse = serverOveruse + clientTotal;
    }

    public void addClientOveruse(String clientUuid, long overuse) {
        if (clientUuid == null || overuse <= 0) {
            return;
        }
        // merge adds onto an existing entry: a=3 plus 4 becomes a=7 and the total grows by exactly
        // 4.
        clientOveruse.merge(clientUuid, overuse, Long::sum);
        totalOveruse += overuse;
    }

    public void addServerOveruse(long serverOveruse) {
        if (serverOveruse <= 0) {
            return;
        }
        this.serverOveruse += serverOveruse;
        this.totalOveruse += serverOveruse;
    }

    /**
     * Returns 0 for a client with no recorded overuse instead of null.
     */
    public long getClientOveruse(String clientUuid) {
        return clientOveruse.getOrDefault(clientUuid, 0L);
    }

    @Override
    public String toString() {
        return "AddonOveruseDetail{" +
                "serverOveruse=" + serverOveruse +
                ", clientOveruse=" + clientOveruse +
                ", totalOveruse=" + totalOveruse +
                '}';
    }
}
