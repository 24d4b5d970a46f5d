// Stand-in for the host's message instantiating a root volume from its image.

package org.fenlario.header.volume;

public class InstantiateRootVolumeMsg extends InstantiateVolumeMsg {
    private Object templateSpec;

    public Object getTemplateSpec() {
        return templateSpec;
    }

    public void setTemplateSpec(Object templateSpec) {
        this.templateSpec = templateSpec;
    }
}
