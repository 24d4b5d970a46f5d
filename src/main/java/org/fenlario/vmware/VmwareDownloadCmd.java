/*
 * Carries the fields of one image upload into a vCenter datastore: the source URL, the image uuid
 * and name, its platform and architecture, and whether it is a root image. Only getters and
 * setters, with no checks or defaults, so rootImage starts false and every other field is null
 * until set.
 */
package org.fenlario.vmware;

import java.net.URL;

import org.fenlario.header.image.ImagePlatform;

/**
 * What to upload from an image URL into a vCenter datastore, and how to name the result.
 */
public class VmwareDownloadCmd {
    /**
     * A java.net.URL object, so the address was already parsed as a URL when the caller built it.
     */
    private URL url;
    private String imageUuid;
    private String imageName;
    private ImagePlatform platform;
    private boolean rootImage;
    private String architecture;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public ImagePlatform getPlatform() {
        return platform;
    }

    public void setPlatform(ImagePlatform platform) {
        this.platform = platform;
    }

    public boolean isRootImage() {
        return rootImage;
    }

    public void setRootImage(boolean rootImage) {
        this.rootImage = rootImage;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }
}
