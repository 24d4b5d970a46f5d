/*
 * Reply to ExportNbdImagesMsg: a list of ports, a list of image paths and a text description of
 * the NBD export. Each setter keeps the list object it is given rather than a copy.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class ExportNbdImagesReply extends MessageReply {
    private List<Integer> ports;
    private List<String> imagePaths;
    private String nbdDescription;

    public List<Integer> getPorts() {
        return ports;
    }

    public void setPorts(List<Integer> ports) {
        this.ports = ports;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public String getNbdDescription() {
        return nbdDescription;
    }

    public void setNbdDescription(String nbdDescription) {
        this.nbdDescription = nbdDescription;
    }
}
