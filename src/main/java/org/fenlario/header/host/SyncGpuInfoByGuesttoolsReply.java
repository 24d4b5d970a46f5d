/*
 * Reply carrying a list of GPU info entries. The list starts empty, so the getter returns an empty
 * list unless the setter is given null.
 */
package org.fenlario.header.host;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncGpuInfoByGuesttoolsReply extends MessageReply {

    private List<GpuInfo> gpuInfos = new ArrayList<>();

    public List<GpuInfo> getGpuInfos() {
        return gpuInfos;
    }

    public void setGpuInfos(List<GpuInfo> gpuInfos) {
        this.gpuInfos = gpuInfos;
    }
}
