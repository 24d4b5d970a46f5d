package org.fenlario.monitoring.items;

/**
 * A monitor item that triggers can watch on a type of resource (set in the module's bean XML).
 */
public class MonitorItem {
    private String name;
    private String resourceType;
    private transient AlertTextWriter alertTextWriter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public AlertTextWriter getAlertTextWriter() {
        return alertTextWriter;
    }

    public void setAlertTextWriter(AlertTextWriter alertTextWriter) {
        this.alertTextWriter = alertTextWriter;
    }
}
