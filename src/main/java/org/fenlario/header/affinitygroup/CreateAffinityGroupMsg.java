/*
 * Carries the same group fields as APICreateAffinityGroupMsg, plus appliance and accountUuid, as a
 * NeedReplyMessage rather than an API message. None of its fields carry @APIParam, so the API
 * request's length limits and value sets are not declared here. Callers must pass valid policy and
 * type strings themselves.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * The internal form of APICreateAffinityGroupMsg, sent by the modules that group their own
 * appliances (AffinityGroupAppliance).
 */
public class CreateAffinityGroupMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String policy;
    private String type;
    private String zoneUuid;
    /**
     * Matches the AffinityGroupVO.appliance column, which the API request has no field for.
     */
    private String appliance;
    private String accountUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getAppliance() {
        return appliance;
    }

    public void setAppliance(String appliance) {
        this.appliance = appliance;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
