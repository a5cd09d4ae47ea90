/*
 * Reads and writes one SharedPreferences key as a fixed type, with defaults given as strings. Each
 * subclass supplies get, which reads with its default parsed from defaultValue[0], and editor,
 * which returns an Editor with the value put. set and commit pass that editor to save, which
 * writes asynchronously or synchronously. A null editor writes nothing, which is how EmptyTaste
 * and failed serialization skip the write. Object values are stored as Base64 text.
 */
package com.cocosw.favor;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

abstract class Taste {

    protected final SharedPreferences sp;
    protected final String key;
    /**
     * Most subclasses use only index 0, where a null entry means the type's zero default;
     * StringSetTaste uses every entry.
     */
    protected final String[] defaultValue;

    Taste(SharedPreferences sp, String key, String[] defaultValue) {
        this.sp = sp;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    abstract Object get();

    abstract SharedPreferences.Editor editor(Object obj);

    /**
     * commit blocks until written and its success flag is dropped; apply returns at once and
     * writes in the background.
     */
    protected void save(SharedPreferences.Editor editor, boolean commit) {
        // a null editor means there is nothing to store
        if (editor != null) {
            if (commit) editor.commit();
            else editor.apply();
        }
    }

    void set(Object obj) {
        save(editor(obj), false);
    }

    void commit(Object obj) {
        save(editor(obj), true);
    }

    /**
     * Reads always return null and writes are skipped.
     */
    static class EmptyTaste extends Taste {

        EmptyTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        Object get() {
            return null;
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            return null;
        }
    }

    static class StringTaste extends Taste {

        StringTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        public Object get() {
            // The default is passed through unparsed, so it may be null.
            return sp.getString(key, defaultValue[0]);
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            return sp.edit().putString(key, (String) obj);
        }
    }

    static class IntTaste extends Taste {

        IntTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        Object get() {
            // Example: "12" gives 12 and null gives 0; a non-numeric string makes Integer.valueOf
            // throw NumberFormatException.
            return sp.getInt(key, defaultValue[0] != null ? Integer.valueOf(defaultValue[0]) : 0);
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            // The cast unboxes, so obj must be an Integer.
            return sp.edit().putInt(key, (Integer) obj);
        }
    }

    static class BoolTaste extends Taste {

        BoolTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        Object get() {
            // Boolean.valueOf gives true only for "true" in any letter case; anything else gives
            // false.
            return sp.getBoolean(key, defaultValue[0] != null ? Boolean.valueOf(defaultValue[0]) : false);
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            return sp.edit().putBoolean(key, (Boolean) obj);
        }
    }

    static class FloatTaste extends Taste {

        FloatTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        Object get() {
            // Parsed with Float.valueOf, so "1.5" gives 1.5f and null gives 0.
            return sp.getFloat(key, defaultValue[0] == null ? 0 : Float.valueOf(defaultValue[0]));
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            return sp.edit().putFloat(key, (Float) obj);
        }
    }


    static class LongTaste extends Taste {

        LongTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        @Override
        Object get() {
            return sp.getLong(key, defaultValue[0] == null ? 0 : Long.valueOf(defaultValue[0]));
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            return sp.edit().putLong(key, (Long) obj);
        }
    }

    static class StringSetTaste extends Taste {
        private final HashSet<String> dv;

        StringSetTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
            // With no usable first entry, getStringSet returns null for a missing key; otherwise
            // duplicates collapse, so {"a","b","a"} becomes {a, b}.
            if (defaultValue == null || defaultValue.length <= 0 || defaultValue[0] == null)
                this.dv = null;
            else
                this.dv = new HashSet<String>(Arrays.asList(defaultValue));
        }

        @Override
        Object get() {
            return sp.getStringSet(key, dv);
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            // The cast is unchecked, so obj must be a Set of Strings.
            return sp.edit().putStringSet(key, (Set<String>) obj);
        }

    }

    static class SerializableTaste extends Taste {

        SerializableTaste(SharedPreferences sp, String key, String[] defaultValue) {
            super(sp, key, defaultValue);
        }

        /**
         * Uses standard Java serialization; an object that is not Serializable throws
         * NotSerializableException, an IOException, and yields null.
         */
        public static byte[] serialize(Object obj) {
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                ObjectOutputStream o = new ObjectOutputStream(b);
                o.writeObject(obj);
                return b.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Any failure, such as corrupt bytes or an unknown class, is printed and gives null.
         */
        public static Object deserialize(byte[] bytes) {
            Object object;
            try {
                ByteArrayInputStream b = new ByteArrayInputStream(bytes);
                ObjectInputStream o = new ObjectInputStream(b);
                object = o.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                object = null;
            }
            return object;
        }


        @Override
        Object get() {
            // A missing or empty value returns null without decoding.
            String string = sp.getString(key, null);
            if (TextUtils.isEmpty(string))
                return null;
            // DEFAULT flags match the encoding used when writing below.
            return deserialize(Base64.decode(string, Base64.DEFAULT));
        }

        @Override
        SharedPreferences.Editor editor(Object obj) {
            // When serialization fails, the null editor leaves the stored value unchanged.
            byte[] bytes = serialize(obj);
            if (bytes != null)
                return sp.edit().putString(key, Base64.encodeToString(bytes, Base64.DEFAULT));
            return null;

        }
    }
}
