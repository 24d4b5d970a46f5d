// Stand-in for the host's registry of volume formats and the hypervisors that use them.
package org.fenlario.header.volume;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.fenlario.header.host.HypervisorType;

public class VolumeFormat {
    private static final Map<String, VolumeFormat> types = Collections.synchronizedMap(new HashMap<>());
    private final String typeName;
    private final HypervisorType masterHypervisorType;

    public VolumeFormat(String typeName, HypervisorType masterHypervisorType) {
        this.typeName = typeName;
        this.masterHypervisorType = masterHypervisorType;
        types.put(typeName, this);
    }

    public static VolumeFormat valueOf(String typeName) {
        VolumeFormat type = types.get(typeName);
        if (type == null) {
            throw new IllegalArgumentException("VolumeFormat type: " + typeName + " was not registered by any module");
        }
        return type;
    }

    public HypervisorType getMasterHypervisorType() {
        return masterHypervisorType;
    }

    @Override
    public String toString() {
        return typeName;
    }

    private HypervisorType firstChoice;

    public void setFirstChoice(HypervisorType hvType) {
        this.firstChoice = hvType;
    }

    public HypervisorType getFirstChoice() {
        return firstChoice;
    }
}
