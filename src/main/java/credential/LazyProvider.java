/*
 * Maps an integer kind to a value produced on demand. invoke switches on the kind fixed at
 * construction and returns one of: a new factory, a shared singleton, a boxed constant or random
 * number, a reflected SQLite method, or null. Case 23 depends on the registry's lazy value
 * yielding a Method, and looks up a transaction method on that method's return type.
 */
package credential;

import auth.AuthFlag;
import auth.AuthSource;
import auth.AuthSourceB;
import auth.AuthValue;
import auth.AuthValueB;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.work.impl.WorkDatabase_Impl;

import events.MtasReadyEvent;

import holders.CredentialTaskHolder;
import holders.CredentialTaskStore;

import java.lang.reflect.Method;

import lazy.LazyValue;

import limits.CredentialLimits;

import registry.CredentialRegistry;

import storage.CredentialHolder;

import supplier.LazySupplier;

import tasks.CredentialTask;

public final class LazyProvider implements LazySupplier {
    /**
     * Set once at construction and final, so every invoke call on an instance takes the same
     * branch.
     */
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds outside 0 to 23 fall to the default and get ProviderFactory(8). Several kinds
        // share results; for example, 9 and 10 both give ProviderFactory(2), and 15 and 16 both
        // give ProviderFactory(4).
        switch (this.kind) {
            case 0:
                return new ProviderFactory(0);
            case 1:
                return AuthSourceB.INSTANCE;
            case 2:
                return AuthValue.INSTANCE;
            case 3:
                return AuthValueB.INSTANCE;
            case 4:
                return AuthSource.INSTANCE;
            case 5:
                return AuthFlag.INSTANCE;
            case 6:
                return new ProviderFactory(1);
            case 7:
                {
                    // Reading the field makes sure its holder class is loaded.
                    CredentialTask task = CredentialTaskHolder.task;
                    return null;
                }
            case 8:
                {
                    // Like case 7 but for the other holder class. The field read is the only
                    // effect, and the caller receives null.
                    CredentialTask task = CredentialTaskStore.task;
                    return null;
                }
            case 9:
                return new ProviderFactory(2);
            case 10:
                return new ProviderFactory(2);
            case 11:
                return new MtasReadyEvent(1);
            case 12:
                return new ProviderFactory(3);
            case 13:
                return new CredentialHolder(0);
            case 14:
                return 33554432;
            case 15:
                return new ProviderFactory(4);
            case 16:
                return new ProviderFactory(4);
            case 17:
                // If nextInt stays below its bound, the result runs from 65536 up to 2147418111 +
                // 65536 = 2147483647, the largest int, so it never overflows.
                return CredentialLimits.INSTANCE.nextInt(2147418112) + 65536;
            case 18:
                return Boolean.TRUE;
            case 19:
                return new ProviderFactory(5);
            case 20:
                return new ProviderFactory(6);
            case 21:
                return new ProviderFactory(7);
            case 22:
                try {
                    // getDeclaredMethod finds the method even when it is not public, and
                    // setAccessible lets callers invoke it. Any failure, such as a missing method
                    // or blocked access, yields null instead of throwing.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 23:
                try {
                    // The cast assumes the registry entry is a LazyValue holding a Method. A wrong
                    // type throws ClassCastException, which the catch turns into null.
                    Method method = (Method) ((LazyValue) CredentialRegistry.getThreadSessionMethod).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            // The parameter types must match exactly (int, listener, int,
                            // cancellation signal), otherwise getDeclaredMethod throws and null is
                            // returned.
                            return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            default:
                return new ProviderFactory(8);
        }
    }

    /**
     * The database argument is ignored. This constructor only fixes kind 13, so invoke returns a
     * new CredentialHolder(0).
     */
    public LazyProvider(WorkDatabase_Impl impl) {
        this.kind = 13;
    }
}
