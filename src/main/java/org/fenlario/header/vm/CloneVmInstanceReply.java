/*
 * Reply to CloneVmInstanceMsg. results holds one outcome per requested clone, and tempImages lists
 * images made along the way.
 */
package org.fenlario.header.vm;

import java.util.List;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;

/**
 * The outcomes of a clone request and the temporary images it made.
 */
public class CloneVmInstanceReply extends MessageReply {
    private CloneVmInstanceResults results;
    /**
     * Stays null unless set; the reply only carries these images and does not act on them.
     */
    private List<ImageInventory> tempImages;

    public CloneVmInstanceResults getResults() {
        return results;
    }

    public void setResults(CloneVmInstanceResults results) {
        this.results = results;
    }

    public List<ImageInventory> getTempImages() {
        return tempImages;
    }

    public void setTempImages(List<ImageInventory> tempImages) {
        this.tempImages = tempImages;
    }
}
