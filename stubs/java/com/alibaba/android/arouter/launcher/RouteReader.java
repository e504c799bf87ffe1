/*
 * Part of the ARouter stand-in (see ARouter.java): reads the path of a class's @Route annotation.
 * @Route has CLASS retention, so reflection can't see it; javac keeps it in the class file's
 * RuntimeInvisibleAnnotations attribute, which this reads from the class loader's .class
 * resource (present on the JVM/Robolectric; on a device there are only dex files and no route).
 */
package com.alibaba.android.arouter.launcher;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class RouteReader {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private RouteReader() {
    }

    /** The @Route path of the named class, or null when it has none or its class file isn't there. */
    static String routePath(ClassLoader loader, String className) {
        InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class");
        if (in == null) {
            return null;
        }
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(in))) {
            return read(data);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String read(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) {
            return null;
        }
        in.skipBytes(4);
        Object[] pool = new Object[in.readUnsignedShort()];
        for (int i = 1; i < pool.length; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: // Utf8
                    pool[i] = in.readUTF();
                    break;
                case 5: // Long
                case 6: // Double: two slots
                    in.skipBytes(8);
                    i++;
                    break;
                case 7: // Class
                case 8: // String
                case 16: // MethodType
                case 19: // Module
                case 20: // Package
                    in.skipBytes(2);
                    break;
                case 15: // MethodHandle
                    in.skipBytes(3);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    in.skipBytes(4);
                    break;
                default:
                    return null;
            }
        }
        in.skipBytes(6); // access flags, this class, super class
        in.skipBytes(2 * in.readUnsignedShort()); // interfaces
        for (int part = 0; part < 2; part++) { // fields, then methods
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                in.skipBytes(6);
                skipAttributes(in);
            }
        }
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            Object name = pool[in.readUnsignedShort()];
            int length = in.readInt();
            if (!"RuntimeInvisibleAnnotations".equals(name) && !"RuntimeVisibleAnnotations".equals(name)) {
                in.skipBytes(length);
                continue;
            }
            for (int a = in.readUnsignedShort(); a > 0; a--) {
                String path = readAnnotation(in, pool);
                if (path != null) {
                    return path;
                }
            }
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }

    // Reads one annotation; returns its path element if it is @Route.
    private static String readAnnotation(DataInputStream in, Object[] pool) throws IOException {
        boolean route = ROUTE.equals(pool[in.readUnsignedShort()]);
        String path = null;
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            Object element = pool[in.readUnsignedShort()];
            Object value = readValue(in, pool);
            if (route && "path".equals(element)) {
                path = (String) value;
            }
        }
        return path;
    }

    // Reads one element value; returns the text of a string constant, else null.
    private static Object readValue(DataInputStream in, Object[] pool) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's':
                return pool[in.readUnsignedShort()];
            case 'e':
                in.skipBytes(4);
                return null;
            case '@':
                readAnnotation(in, pool);
                return null;
            case '[':
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    readValue(in, pool);
                }
                return null;
            default: // other constants and class literals
                in.skipBytes(2);
                return null;
        }
    }
}
