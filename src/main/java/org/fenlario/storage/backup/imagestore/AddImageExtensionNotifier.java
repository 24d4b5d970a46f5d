/*
 * Hands one fixed image inventory, given at construction, to each AddImageExtensionPoint it is run
 * over by calling afterAddImage on it.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.image.AddImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.utils.function.ForEachFunction;

class AddImageExtensionNotifier implements ForEachFunction<AddImageExtensionPoint> {
  /**
   * The inventory shared by every extension this notifier is applied to.
   */
  private final ImageInventory inv;

  AddImageExtensionNotifier(ImageInventory inv){
    this.inv = inv;
  }

  @Override
  public void run(AddImageExtensionPoint ext) {
    ext.afterAddImage(this.inv);
  }
}
