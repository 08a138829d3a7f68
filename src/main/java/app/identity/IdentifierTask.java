/*
 * Runs one of two jobs chosen at construction through kind. Kind 0 applies a false flag for an app
 * id on an event tracker and returns null. Kind 1 derives a string for a request in up to three
 * stages, with "E" marking that no value has been found yet. It reads a pending future; then, on
 * API 31 and later, it asks the package manager for checksums against parsed certificates; then,
 * if settings.E() is false, it asks zzaxn.a for a value from the context. Each later stage runs
 * only while the string is still "E".
 */
package app.identity;

import android.content.Context;
import android.os.Build;

import app.compat.ChecksumCompat;

import com.google.android.gms.internal.ads.O1_2;
import com.google.android.gms.internal.ads.Si;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzawp;
import com.google.android.gms.internal.ads.zzaxl;
import com.google.android.gms.internal.ads.zzaxn;
import com.google.android.gms.internal.ads.zzayt;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgxf;
import com.google.android.gms.internal.ads.zzgym;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class IdentifierTask implements Callable {
    /**
     * 0 for the tracker constructor and 1 for the request constructor; call sends every value
     * other than 0 down the request path.
     */
    public final int kind;
    /**
     * Holds the tracker for kind 0 or the Context for kind 1. call casts it back, so its type must
     * match kind.
     */
    public final Object primary;
    public final Object secondary;

    public IdentifierTask(EventTracker tracker, String appId) {
        this.kind = 0;
        this.primary = tracker;
        this.secondary = appId;
    }

    public IdentifierTask(zzaxn request, Context context) {
        this.kind = 1;
        // The request goes to secondary and the context to primary, the reverse of the argument
        // order.
        this.secondary = request;
        this.primary = context;
    }

    @Override
    public final Object call() {
        switch (this.kind) {

            case 0:
                EventTracker tracker = (EventTracker) this.primary;
                String appId = (String) this.secondary;
                Boolean flag = Boolean.FALSE;
                // Kind 0 passes Boolean.FALSE for the app id and has no result to report.
                EventTracker.applyFlag(tracker, appId, flag);
                return null;

            default:

        zzaxn request = (zzaxn)this.secondary;
        final zzavl settings = request.c;
        final zzayt pending = request.b;
        String string;
        // In these labelled blocks, break found keeps the value read from the future. A break to
        // notFound, a caught exception or any failed check falls through to the "E" assignment
        // below.
        found: {
            notFound: {
                if (pending != null) {
                    // The future is consulted only when there is a pending request and
                    // settings.H() is false.
                    if (!settings.H()) {
                        final zzgxf resultFuture = pending.a;
                        if (resultFuture != null) {
                            // From API 31 an unfinished future is never waited on; below 31 the
                            // get below may block for up to settings.F() milliseconds.
                            if (android.os.Build.VERSION.SDK_INT >= 31 && !resultFuture.isDone()) {
                                break notFound;
                            }
                            try {
                                // Interruption, a failed computation or a timeout is swallowed,
                                // leaving the string to become "E".
                                final zzawp info = (zzawp)resultFuture.get(settings.F(), TimeUnit.MILLISECONDS);
                                // A null result, or one whose f0() is false, counts as no value.
                                if (info == null || !info.f0()) {
                                    break notFound;
                                }
                                string = info.A0();
                                // Example: on API 30 the future is done, info.f0() is true and
                                // A0() returns "abc". The string becomes "abc", so the checksum
                                // and context stages below are skipped.
                                break found;
                            } catch (final InterruptedException ex) {}
                            catch (final ExecutionException ex2) {}
                            catch (final TimeoutException ex3) {}
                        }
                    }
                }
            }
            string = "E";
        }
        final boolean equals = string.equals("E");
        final Context context = (Context)this.primary;
        if (equals) {
            // The checksum stage runs only on API 31 and later, and only when the future gave no
            // value.
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                Future checksumFuture;
                if (android.os.Build.VERSION.SDK_INT >= 31) {
                    try {
                        final String packageName = context.getPackageName();
                        // Each certificate is parsed from a hex string decoded by hexCodec.
                        final CertificateFactory instance = CertificateFactory.getInstance("X.509");
                        final Si hexCodec = zzgvy.c;
                        final ArrayList<Object> list = new ArrayList<Object>();
                        list.add(instance.generateCertificate(new ByteArrayInputStream(hexCodec.j().g("308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"))));
                        // The second certificate is added only on builds whose type is not "user".
                        if (!android.os.Build.TYPE.equals("user")) {
                            list.add(instance.generateCertificate(new ByteArrayInputStream(hexCodec.j().g("308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"))));
                        }
                        final zzaxl listener = new zzaxl();
                        // The listener collects the checksum reply, and its future a is what the
                        // code waits on next.
                        ChecksumCompat.requestChecksums(context.getPackageManager(), packageName, list, listener);
                        checksumFuture = listener.a;
                    } catch (final Throwable ex4) {
                        // Any throwable while parsing or requesting swaps in zzgym.b of an empty
                        // string as the future.
                        checksumFuture = zzgym.b("");
                    }
                }
                else {
                    checksumFuture = zzgym.b("");
                }
                try {
                    // Blocks with no timeout until the listener's future completes; interruption
                    // or failure keeps the earlier "E".
                    string = (String)checksumFuture.get();
                    // When O1_2.a reports true for the checksum string, the string is reset to "E"
                    // so the last stage can still run.
                    if (true == O1_2.a(string)) {
                        string = "E";
                    }
                }
                catch (final InterruptedException ex6) {}
                catch (final ExecutionException ex7) {}
            }
        }
        // This last stage is skipped when settings.E() is true, and a ClassCastException from
        // zzaxn.a leaves the string as "E".
        if (string.equals("E") && !settings.E()) {
            try {
                string = zzaxn.a(context);
            }
            catch (final ClassCastException ex8) {}
        }
        // When every stage fails, the caller gets the literal "E".
        return string;

        }
    }
}
