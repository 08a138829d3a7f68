package app.callbacks;

import support.DescriptorHelpers;

import descriptors.Descriptor;
import descriptors.DescriptorBuilders;
import descriptors.DescriptorImpl;
import descriptors.Kind;

import functions.Producer;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.V_2;

import com.alreno.lanberix.presentation.mainonboarding.MainOnboardingActivity;
import com.inmobi.media.Ec;
import com.inmobi.media.Sn;
import com.inmobi.media.ue;

import config.LinkSettings;

import imaging.Bitmaps;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lang.Holder;
import lang.LazyValue;
import lang.VoidValue;

import navigation.RouteState;

import net.Address;

import serializers.ObjectSerializer;

import state.MutableValue;

/** Producer bound to one target object; the selector picks the value returned. */
public final class LazyValueSupplier implements Producer {
    public final int selector;
    public final Object target;

    public LazyValueSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        // target must match the type each selector casts to; a mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                return Ec.b((Ec) target);
            case 1:
                return Sn.b((Sn) target);
            case 2:
                return ue.h((ue) target);
            case 3:
                DescriptorImpl descriptor = (DescriptorImpl) target;
                // Combines the descriptor with its own children array.
                return DescriptorHelpers.combine(descriptor, descriptor.children);
            case 4:
                return androidx.lifecycle.I_2.c((V_2) target);
            case 5:
                return DescriptorBuilders.build("kotlin.Unit", Kind.ObjectKind.INSTANCE, new Descriptor[0], new ScopedMapper((ObjectSerializer) target, 2));
            case 6:
                Bitmap.Config defaultConfig = Bitmaps.DEFAULT_CONFIG;
                File cacheDir = ((Context) target).getCacheDir();
                // getCacheDir can return null; failing here stops a null directory from reaching
                // the caller.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // The result of mkdirs is ignored, so the directory is returned even if creating
                // it failed.
                cacheDir.mkdirs();
                return cacheDir;
            case 7:
                Producer onBack = (Producer) target;
                // A null producer is allowed and simply skipped.
                if (onBack != null) {
                    onBack.invoke();
                }
                return VoidValue.INSTANCE;
            case 8:
                ((MainOnboardingActivity) target).finish();
                return VoidValue.INSTANCE;
            case 9:
                ((MutableValue) target).setValue(Boolean.TRUE);
                return VoidValue.INSTANCE;
            case 10:
                Address defaultAddress = Address.DEFAULT;
                return Address.Factory.create(((LinkSettings) target).address);
            default:
                // The routes come from a lazy value; a null holder or a null list both result in a
                // new empty ArrayList.
                Holder value = (Holder) ((LazyValue) ((RouteState) target).routes).getValue();
                List routes;
                if (value != null) {
                    routes = (List) value.value;
                    if (routes != null) {
                        return routes;
                    }
                }
                // The fresh list is not stored back, so each call in this case returns a separate
                // empty list.
                routes = new ArrayList<>();
                return routes;
        }
    }
}
