/*
 * Logs each resource that Glide's LRU memory cache evicts, holding a reference to the application
 * that registered it.
 */
package com.syvizo.notepad.application;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.syvizo.notepad.util.Logger;

class ResourceCacheListener implements MemoryCache.ResourceRemovedListener {
    final NotepadApplication application;

    ResourceCacheListener(NotepadApplication application) {
        this.application = application;
    }

    @Override
    public void onResourceRemoved(Resource<?> resource) {
        Logger.warn("lruResourceCache removeCache" + resource);
    }
}
