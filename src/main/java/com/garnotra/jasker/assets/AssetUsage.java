/*
 * Callback that Assets.dispose invokes on each registered usage before it frees loaded assets.
 */
package com.garnotra.jasker.assets;

public interface AssetUsage {

    public abstract void disposeAssets();
}
