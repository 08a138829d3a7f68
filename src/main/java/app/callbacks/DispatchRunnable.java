package app.callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.appcompat.app.d_2;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;
import com.inmobi.media.A0_2;
import com.inmobi.media.M8_2;
import com.inmobi.media.Q5_2;
import com.inmobi.media.la_2;
import com.ironsource.Nd;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import app.actions.PendingAction;
import app.collection.IndexedIterator;
import app.collection.SmallSet;
import app.core.AppHandle;
import app.locale.LocaleSet;
import app.locale.PlatformLocaleSet;
import app.localestore.LocaleStorage;
import app.locks.ProcessLock;
import app.registration.InstallationRegistrar;
import app.registration.RegistrationException;
import app.registration.listeners.IdChangeListener;
import app.registration.store.EntryStore;
import app.registration.store.InstallationEntry;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Runs one of several unrelated actions picked by kind; target must be the exact type that kind
 * casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 13 are fixed codes, and any other value falls through to the Toolbar
            // branch in default.
            case 0: {
                A0_2.a((A0_2) target);
                return;
            }
            case 1: {
                M8_2.a((Q5_2) target);
                return;
            }
            case 2: {
                la_2.a((la_2) target);
                return;
            }
            case 3: {
                ((CarouselLayoutManager) target).s();
                return;
            }
            case 4: {
                TestSuiteActivity.c((TestSuiteActivity) target);
                return;
            }
            case 5: { // refreshes or re-registers the stored installation entry
                InstallationRegistrar registrar = (InstallationRegistrar) target;
                Object lock = InstallationRegistrar.lock;
                InstallationEntry current;
                // The read happens under both the in-process lock and a cross-process file lock,
                // so another process cannot write the entry half way through.
                synchronized (lock) {
                    AppHandle installation = registrar.app;
                    installation.ensureActive();
                    ProcessLock processLock = ProcessLock.acquire(installation.context);
                    try {
                        current = registrar.store.read();
                    } finally {
                        // acquire may return null, and then the read goes ahead with only the
                        // in-process lock held.
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    // Entries in REGISTER_ERROR or UNREGISTERED get a full registration; every
                    // other status is only refreshed, and only when the validator asks for it.
                    if (current.getStatus() != EntryStore.Status.REGISTER_ERROR
                            && current.getStatus() != EntryStore.Status.UNREGISTERED) {
                        if (!registrar.validator.needsRefresh(current)) {
                            return;
                        }
                        updated = registrar.refresh(current);
                    } else {
                        updated = registrar.register(current);
                    }
                } catch (RegistrationException e) {
                    registrar.notifyFailure(e);
                    return;
                }
                // The network calls above run outside the lock so other threads are not blocked;
                // the write takes the same two locks again.
                synchronized (lock) {
                    AppHandle installation = registrar.app;
                    installation.ensureActive();
                    ProcessLock processLock = ProcessLock.acquire(installation.context);
                    try {
                        registrar.store.write(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (registrar) {
                    // Listeners fire only when the id actually changed; TextUtils.equals treats
                    // two null ids as equal.
                    if (registrar.listeners.size() != 0 && !TextUtils.equals(current.id, updated.id)) {
                        for (IdChangeListener listener : (HashSet<IdChangeListener>) registrar.listeners) {
                            listener.onIdChanged();
                        }
                    }
                }
                // Only a REGISTERED result replaces the cached id, so an error result never clears
                // an id that is already known.
                if (updated.getStatus() == EntryStore.Status.REGISTERED) {
                    String id = updated.id;
                    synchronized (registrar) {
                        registrar.cachedId = id;
                    }
                }
                if (updated.getStatus() == EntryStore.Status.REGISTER_ERROR) {
                    registrar.notifyFailure(new RegistrationException());
                } else {
                    EntryStore.Status status = updated.status;
                    // NOT_GENERATED and ATTEMPT_MIGRATION mean the server rejected the id, so the
                    // caller gets an IOException asking for a retry rather than a success.
                    if (status != EntryStore.Status.NOT_GENERATED && status != EntryStore.Status.ATTEMPT_MIGRATION) {
                        registrar.notifySuccess(updated);
                    } else {
                        registrar.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                return;
            }
            case 6: {
                RulerArrow arrow = (RulerArrow) target;
                arrow.viewer.applyColor(arrow.color);
                return;
            }
            case 7: {
                SquareMeasure measure = (SquareMeasure) target;
                measure.deselect();
                // Clears the shared selection so no other square stays marked as the current one.
                Dimensions.currentlySelectedSquare = null;
                return;
            }
            case 8: {
                ((rulerActivity) target).finish();
                return;
            }
            case 9: {
                ((rulerActivity2) target).finish();
                return;
            }
            case 10: {
                Nd.k((Nd) target);
                return;
            }
            case 11: {
                com.ironsource.lifecycle.b_2.b((com.ironsource.lifecycle.b_2) target);
                return;
            }
            case 12: { // hands the stored app locales over to the platform once
                // From API 33 the platform stores per-app locales itself, and this hand-over only
                // applies there.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    Context context = (Context) target;
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of the holder service works as a "migrated" flag: once it
                    // is enabled, this whole block is skipped on later runs.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleSet formerLocales;
                        lookup: {
                            if (sdk >= 33) {
                                // Uses the first live delegate whose context yields a locale
                                // manager; delegates that were collected or have no context are
                                // skipped.
                                SmallSet<WeakReference<d_2>> delegates = d_2.g;
                                IndexedIterator iterator = delegates.new ElementIterator();
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        d_2 delegate = (d_2) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.c();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = d_2.b_2.a(localeManager);
                                        formerLocales = new LocaleSet(new PlatformLocaleSet(list));
                                        break lookup;
                                    }
                                    // Stops at the first entry that gives no locale manager, or
                                    // when there are no entries left, and falls back to EMPTY.
                                    break;
                                }
                                formerLocales = LocaleSet.EMPTY;
                            } else {
                                formerLocales = d_2.c;
                                if (formerLocales == null) {
                                    formerLocales = LocaleSet.EMPTY;
                                }
                            }
                        }
                        // Stored locales are pushed to the platform only if it has none yet, so
                        // locales the user set at system level are never overwritten.
                        if (formerLocales.impl.locales.isEmpty()) {
                            String locales = LocaleStorage.read(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                d_2.b_2.b(localeManager, d_2.a_2.a(locales));
                            }
                        }
                        // The flag value 1 is DONT_KILL_APP, so the running app survives the
                        // component change.
                        context.getPackageManager().setComponentEnabledSetting(
                                componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                1);
                    }
                }
                // Set on every path, including below API 33, so the migration is attempted once
                // per process.
                d_2.f = true;
                return;
            }
            case 13: {
                PendingAction action = (PendingAction) target;
                action.invoke();
                return;
            }
            default: {
                Toolbar.f_2 actionMenuPresenter = ((Toolbar) target).M;
                // The presenter or its expanded item may be null, and then nothing is collapsed.
                h_2 item = actionMenuPresenter == null ? null : actionMenuPresenter.b;
                if (item != null) {
                    item.collapseActionView();
                }
            }
        }
    }
}
