/*
 * Holds one resource entry of a VM metadata file as strings only. The entry has an identity (uuid
 * and type), the resource record as JSON, and the system tags and resource configs in encoded
 * form. Because every field is a String, Java serialization of the object needs nothing further.
 */
package org.fenlario.header.vm.metadata;

import java.io.Serializable;

/**
 * One resource of a VM metadata file: its record as JSON, and its system tags and resource configs as encoded lists.
 */
public class ResourceMetadata implements Serializable {
    /**
     * This uuid and resourceType together identify the resource that the entry describes.
     */
    private String resourceUuid;
    private String resourceType;
    /**
     * This is the resource record as a JSON string, not a live entity.
     */
    private String vo;
    /**
     * These are the resource's system tags encoded into one string, not a list.
     */
    private String systemTags;
    /**
     * These are the resource configs, encoded into one string in the same way.
     */
    private String resourceConfigs;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getVo() {
        return vo;
    }

    public void setVo(String vo) {
        this.vo = vo;
    }

    public String getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(String systemTags) {
        this.systemTags = systemTags;
    }

    public String getResourceConfigs() {
        return resourceConfigs;
    }

    public void setResourceConfigs(String resourceConfigs) {
        this.resourceConfigs = resourceConfigs;
    }
}
