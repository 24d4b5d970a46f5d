// Stand-in for the host's APICreateMessage: an API message creating a resource; the caller may give
// the new resource's uuid.
package org.fenlario.header.message;

public abstract class APICreateMessage extends APIMessage {
    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
