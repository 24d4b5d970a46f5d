// Stand-in for the host's message that creates a root volume from an image template.
package org.fenlario.header.storage.primary;

public class InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
    private org.fenlario.header.image.ImageInventory templateSpec;

    public org.fenlario.header.image.ImageInventory getTemplateSpec() {
        return templateSpec;
    }

    public void setTemplateSpec(org.fenlario.header.image.ImageInventory templateSpec) {
        this.templateSpec = templateSpec;
    }
}
