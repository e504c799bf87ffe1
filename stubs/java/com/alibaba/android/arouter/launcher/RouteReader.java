/*
 * Part of the ARouter stand-in (see ARouter.java): reads the path of a class's @Route annotation.
 * @Route has CLASS retention, so reflection can't see it; javac keeps it in the class file, which
 * ASM reads here from the class loader's .class resource (present on the JVM/Robolectric; on a
 * device there are only dex files and no route).
 */
package com.alibaba.android.arouter.launcher;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

final class RouteReader {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private RouteReader() {
    }

    /** The @Route path of the named class, or null when it has none or its class file isn't there. */
    static String routePath(ClassLoader loader, String className) {
        final String[] path = new String[1];
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) {
                return null;
            }
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!ROUTE.equals(descriptor)) {
                        return null;
                    }
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if ("path".equals(name)) {
                                path[0] = (String) value;
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return path[0];
    }
}
