/*
 * AspectJ around closure for instantiateDataVolumeOnCreation: when AsyncSafeAspect proceeds, it
 * calls the static body with the factory, message, volume, completion and join point, read from
 * state slots 0 to 4 in the order the factory fills them.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;

public class ZsesPrimaryStorageFactory$AjcClosure1 extends AroundClosure { 
public ZsesPrimaryStorageFactory$AjcClosure1 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    ZsesPrimaryStorageFactory.instantiateDataVolumeOnCreationBody((ZsesPrimaryStorageFactory) _state[ 0 ], (InstantiateVolumeMsg) _state[ 1 ], (VolumeInventory) _state[ 2 ], (ReturnValueCompletion) _state[ 3 ], (JoinPoint) _state[ 4 ]);
return null; }}
