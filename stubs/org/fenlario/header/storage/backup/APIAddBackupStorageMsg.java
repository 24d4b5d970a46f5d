// Stand-in for the host's base of the API messages that add a backup storage.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.APICreateMessage;

public abstract class APIAddBackupStorageMsg extends APICreateMessage {
    private String url;
    private String name;
    private String description;
    private String type;
    private boolean importImages;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isImportImages() {
        return importImages;
    }

    public void setImportImages(boolean importImages) {
        this.importImages = importImages;
    }
}
