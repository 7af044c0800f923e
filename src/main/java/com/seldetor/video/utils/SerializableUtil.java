/*
 * Converts Serializable objects to Base64 text through Java object streams and back, so that lists
 * or single objects can be stored as strings. Encoding writes to an in-memory byte stream and then
 * Base64-encodes the bytes. Decoding reverses these steps and wraps ClassNotFoundException in an
 * IOException.
 */
package com.seldetor.video.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SerializableUtil {
    /** Converts an serializable object to a string */
    public static <E> String list2String(List<E> list) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bo);
        oos.writeObject(list);

        // Base64.DEFAULT adds line breaks, and decoding uses the same flag, so the text goes back
        // to the same bytes.
        String str = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
        oos.close();

        return str;
    }

    /** Converts a string to an serializable object */
    public static <E> List<E> string2List(String str) throws StreamCorruptedException, IOException {
        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bi);
        List list = null;
        try {
            // Element types are not checked. A stored value that is not a List throws
            // ClassCastException here.
            list = (List) ois.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        return list;
    }

    public static String obj2Str(Object obj) throws IOException {
        // A null becomes an empty string rather than an encoded stream, so it can't be read back
        // the way str2Obj reads encoded objects.
        if (null == obj){
            return "";
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bo);
        oos.writeObject(obj);

        String str = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
        oos.close();

        return str;
    }

    public static Object str2Obj(String str) throws StreamCorruptedException, IOException{
        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bi);
        Object object = null;
        try {
            object = ois.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        return object;
    }
}
