/*
 * Turns an interface into a runtime proxy whose methods read and write single keys of the app's
 * default SharedPreferences. create wraps the interface, and each call lands in Handler.invoke,
 * which derives the key from the method name, picks a Taste from the value's type and reads or
 * writes through it. Nothing is cached: each call builds a new Taste over the one shared
 * SharedPreferences.
 */
package com.cocosw.favor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;

/**
 * Turns an {@link AllFavor} interface into preference accessors over the default
 * SharedPreferences: getX()/isX() reads and setX(value) writes the key "X". The type of the value
 * picks the Taste; a getter without {@link Default} reads the type's empty default.
 */
public class FavorAdapter {

    private final SharedPreferences sp;

    private FavorAdapter(SharedPreferences sp) {
        this.sp = sp;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FavorAdapter build() {
            return new FavorAdapter(PreferenceManager.getDefaultSharedPreferences(context));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Each proxy gets its own Handler, but all of them read the outer sp, so getX in two
        // interfaces reaches the same stored key.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new Handler());
    }

    private class Handler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Proxy routes equals, hashCode and toString here; they are answered from the proxy's
            // identity, never from preferences.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Favor " + method.getDeclaringClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            // Exactly one argument makes a write, whatever the method's name; with no arguments
            // args is null and the call is a read.
            boolean setter = args != null && args.length == 1;
            Class<?> type = setter ? method.getParameterTypes()[0] : method.getReturnType();
            Default d = method.getAnnotation(Default.class);
            // Without @Default the array holds one null, so a Taste reading defaultValue[0] gets
            // null instead of an index error.
            Taste taste = taste(type, key(method.getName()), d != null ? d.value() : new String[]{null});
            if (setter) {
                taste.set(args[0]);
                return null;
            }
            return taste.get();
        }
    }

    /**
     * Strips the first matching prefix: getName gives Name and isOn gives On; a bare get, set or
     * is is kept whole.
     */
    private static String key(String name) {
        for (String prefix : new String[]{"get", "set", "is"}) {
            if (name.startsWith(prefix) && name.length() > prefix.length())
                return name.substring(prefix.length());
        }
        return name;
    }

    /**
     * The order matters: String, the boxed numbers, Boolean and HashSet all implement
     * Serializable, so testing Serializable first would send them to SerializableTaste.
     */
    private Taste taste(Class<?> type, String key, String[] defaultValue) {
        if (type == String.class)
            return new Taste.StringTaste(sp, key, defaultValue);
        if (type == int.class || type == Integer.class)
            return new Taste.IntTaste(sp, key, defaultValue);
        if (type == boolean.class || type == Boolean.class)
            return new Taste.BoolTaste(sp, key, defaultValue);
        if (type == float.class || type == Float.class)
            return new Taste.FloatTaste(sp, key, defaultValue);
        if (type == long.class || type == Long.class)
            return new Taste.LongTaste(sp, key, defaultValue);
        if (Set.class.isAssignableFrom(type))
            return new Taste.StringSetTaste(sp, key, defaultValue);
        if (Serializable.class.isAssignableFrom(type))
            return new Taste.SerializableTaste(sp, key, defaultValue);
        return new Taste.EmptyTaste(sp, key, defaultValue);
    }
}
