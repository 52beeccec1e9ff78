/*
 * Lets a proxy whose interface types come from one class loader call an object whose classes come
 * from another. invoke re-resolves each method by name and parameter types through the target's
 * loader and calls it on the target. equals and hashCode follow the target, so handlers that wrap
 * equal targets compare equal.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Forwards every proxied call to the method with the same declaring class, name and
// parameter types, looked up through the target's class loader.
public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object target;

    public DelegatingInvocationHandler(Object delegate) {
        this.target = delegate;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ClassLoader loader = target.getClass().getClassLoader();
        try {
            // The declaring class is loaded and initialized through the target's loader.
            // getDeclaredMethod finds only methods declared directly on that class, not inherited
            // ones.
            Class<?> cls = Class.forName(method.getDeclaringClass().getName(), true, loader);
            Class<?>[] argTypes = method.getParameterTypes();
            Method dynMethod = cls.getDeclaredMethod(method.getName(), argTypes);
            return dynMethod.invoke(target, args);
        } catch (InvocationTargetException ite) {
            // The wrapper is removed so that callers see the exception the target method itself
            // threw.
            throw ite.getTargetException();
        } catch (ReflectiveOperationException roe) {
            // A class or method that cannot be found or accessed becomes an unchecked exception
            // naming the method.
            throw new RuntimeException("Reflection failed for method " + method, roe);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other instanceof DelegatingInvocationHandler) {
            return this.target.equals(((DelegatingInvocationHandler) other).target);
        }
        // Compared with an object that is not a handler, the result is the target's own equals
        // against that object.
        return this.target.equals(other);
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }
}
