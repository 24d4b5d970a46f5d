/*
 * Gathers clone outcomes in a list that can be shared across threads. It keeps a running count of
 * the outcomes that have no error.
 */
package org.fenlario.header.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The outcomes of one clone request, one for each VM asked for.
 */
public class CloneVmInstanceResults implements Serializable {
    /**
     * Starts as a synchronized list; setInventories replaces it with the list given.
     */
    private List<CloneVmInstanceInventory> inventories;
    private int numberOfClonedVm;

    public CloneVmInstanceResults() {
        inventories = Collections.synchronizedList(new ArrayList<>());
    }

    public List<CloneVmInstanceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<CloneVmInstanceInventory> inventories) {
        this.inventories = inventories;
    }

    public int getNumberOfClonedVm() {
        return numberOfClonedVm;
    }

    public void setNumberOfClonedVm(int numberOfClonedVm) {
        this.numberOfClonedVm = numberOfClonedVm;
    }

    /**
     * Appends the outcome and counts it only when its error is null. Adding a clone, a failure and
     * another clone gives numberOfClonedVm 2.
     */
    public void addVmInstanceInventory(CloneVmInstanceInventory inv) {
        inventories.add(inv);
        if (inv.getError() == null) {
            numberOfClonedVm++;
        }
    }

    /**
     * Holds the list's lock while streaming, because a synchronized list does not lock iteration
     * by itself.
     */
    public List<CloneVmInstanceInventory> getInventoriesWithoutError() {
        synchronized (inventories) {
            return inventories.stream().filter(i -> i.getError() == null).collect(Collectors.toList());
        }
    }

    /**
     * Recounts from the list, which overrides any value given to setNumberOfClonedVm.
     */
    public void resetNumberOfCloneVm() {
        numberOfClonedVm = getInventoriesWithoutError().size();
    }
}
