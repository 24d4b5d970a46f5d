// Stand-in for the host's image constants.

package org.fenlario.header.image;

public class ImageConstant {
    public static final String SERVICE_ID = "image";

    public enum ImageMediaType {
        RootVolumeTemplate,
        DataVolumeTemplate,
        ISO
    }
}
