/*
 * Producer bound to one target object that it casts according to a fixed selector, returning a
 * computed value or VoidValue.INSTANCE for branches run only for their effect. Branches navigate
 * to the ar_preview route, build a descriptor from a plugin's lazy type parameters, create one
 * shared image disk cache on demand, stop an animator, or wrap an array.
 */
package app.callbacks;

import support.ArrayHelpers;
import support.DescriptorHelpers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;

import animation.AnimatedView;

import cache.CacheFactory;
import cache.DiskCache;

import com.inmobi.media.Lc;
import com.inmobi.media.Ll;

import descriptors.Descriptor;

import functions.Producer;

import imaging.Bitmaps;
import imaging.SharedCache;

import java.io.File;

import lang.LazyValue;
import lang.VoidValue;

import loader.ImageLoader;

import navigation.HostNavigator;
import navigation.Navigator;

import paths.FilePath;

import serializers.PluginDescriptor;

import files.FileUtils;

/** Producer bound to one target object; the selector picks the value returned. */
public final class DispatchSupplier implements Producer {
    public final int selector;
    public final Object target;

    public DispatchSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                Lc lc = (Lc) target;
                return Lc.b(lc);
            case 1:
                Ll ll = (Ll) target;
                return Ll.h(ll);
            case 2:
                Navigator hostNavigator = (HostNavigator) target;
                // prepare runs before navigate, so the host navigator is set up before the
                // ar_preview route is requested.
                hostNavigator.prepare();
                Navigator.navigate(hostNavigator, "ar_preview");
                return VoidValue.INSTANCE;
            case 3:
                PluginDescriptor pluginDescriptor = (PluginDescriptor) target;
                // typeParams must hold a LazyValue whose value is a Descriptor array; any other
                // type throws ClassCastException.
                return DescriptorHelpers.combine(pluginDescriptor, (Descriptor[]) ((LazyValue) pluginDescriptor.typeParams).getValue());
            case 4:
                ImageLoader.Builder galleryImageLoader = (ImageLoader.Builder) target;
                SharedCache lock = SharedCache.INSTANCE;
                Context applicationContext = galleryImageLoader.context;
                DiskCache defaultImageCache;
                // The disk cache is created once and shared by all loaders
                synchronized (lock) {
                    defaultImageCache = SharedCache.diskCache;
                    // The null check and the assignment below sit under the same lock, so
                    // concurrent first callers build a single cache and later calls return the
                    // stored one.
                    if (defaultImageCache == null) {
                        CacheFactory.Builder bitmapCacheBuilder = new CacheFactory.Builder();
                        Bitmap.Config defaultConfig = Bitmaps.DEFAULT_CONFIG;
                        File cacheDir = applicationContext.getCacheDir();
                        // A null cache directory stops creation with IllegalStateException and
                        // leaves SharedCache.diskCache null, so a later call tries again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // Ensures the directory exists before the image_cache path under it is
                        // handed to the builder.
                        cacheDir.mkdirs();
                        File cacheFile = FileUtils.resolve(cacheDir, "image_cache");
                        String separator = FilePath.SEPARATOR;
                        bitmapCacheBuilder.directory = FilePath.Factory.of(cacheFile);
                        defaultImageCache = bitmapCacheBuilder.build();
                        SharedCache.diskCache = defaultImageCache;
                    }
                }
                return defaultImageCache;
            case 5:
                ValueAnimator valueAnimator = ((AnimatedView) target).animator;
                if (valueAnimator != null) {
                    // Listeners are removed before cancel so this teardown fires no cancel or end
                    // callbacks; a null animator is skipped.
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                }
                return VoidValue.INSTANCE;
            default:
                // Any selector above 5 treats the target as an Object array; a non-array target
                // throws ClassCastException.
                return ArrayHelpers.wrap((Object[]) target);
        }
    }
}
