// Part of the stand-in host (stubs/): child-first class loader that runs the Mixin transformer and the Clock rewrite.
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends URLClassLoader {
    static {
        registerAsParallelCapable();
    }

    /**
     * ModLauncher splits loaders by module layer; here these prefixes come from the parent, so
     * Mixin, ASM and this boot package exist once, shared with Boot, and every other class is
     * loaded child-first.
     */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.apache.", "org.slf4j.", "standin.boot."};
    private static final String CLOCK = "standin/host/Clock";

    private final IMixinTransformer transformer;
    private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();

    TransformingClassLoader(URL[] classPath, ClassLoader parent, IMixinTransformer transformer) {
        super("standin-game", classPath, parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = isParentFirst(name) ? null : findResource(name.replace('.', '/') + ".class");
                c = url == null ? getParent().loadClass(name) : define(name, url);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private static boolean isParentFirst(String name) {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        try {
            bytes = transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable t) {
            System.err.println("[standin] Mixin transformation of " + name + " failed:");
            t.printStackTrace();
            throw new ClassNotFoundException("Mixin transformation of " + name + " failed", t);
        }
        // No ModLauncher step does this: only classes under this prefix get their
        // System.currentTimeMillis calls sent to Clock, so the host's wait action moves only their
        // time.
        if (name.startsWith("com.lanmerio.")) {
            bytes = rewriteClock(bytes);
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) {
            try {
                definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
            } catch (IllegalArgumentException alreadyDefinedConcurrently) {
                // another thread defined it first
            }
        }
        return defineClass(name, bytes, 0, bytes.length, domainFor(url, name));
    }

    private ProtectionDomain domainFor(URL classUrl, String name) {
        String s = classUrl.toString();
        String root = s.startsWith("jar:") ? s.substring(4, s.indexOf("!/"))
                : s.substring(0, s.length() - (name.replace('.', '/') + ".class").length());
        return domains.computeIfAbsent(root, r -> {
            try {
                return new ProtectionDomain(new CodeSource(new URL(r), (Certificate[]) null), null, this, null);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Points System.currentTimeMillis() calls (and method references) at standin.host.Clock. */
    static byte[] rewriteClock(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, sig, exc)) {
                    @Override
                    public void visitMethodInsn(int op, String owner, String mname, String mdesc, boolean itf) {
                        // Only direct static calls and static method handles match; reflection,
                        // System.nanoTime and other time sources still give the real time.
                        boolean clock = op == Opcodes.INVOKESTATIC && isMillis(owner, mname, mdesc);
                        super.visitMethodInsn(op, clock ? CLOCK : owner, mname, mdesc, itf);
                    }

                    @Override
                    public void visitInvokeDynamicInsn(String iname, String idesc, Handle bsm, Object... args) {
                        for (int i = 0; i < args.length; i++) {
                            if (args[i] instanceof Handle) {
                                Handle h = (Handle) args[i];
                                if (h.getTag() == Opcodes.H_INVOKESTATIC && isMillis(h.getOwner(), h.getName(), h.getDesc())) {
                                    args[i] = new Handle(Opcodes.H_INVOKESTATIC, CLOCK, h.getName(), h.getDesc(), false);
                                }
                            }
                        }
                        super.visitInvokeDynamicInsn(iname, idesc, bsm, args);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }

    private static boolean isMillis(String owner, String name, String desc) {
        return owner.equals("java/lang/System") && name.equals("currentTimeMillis") && desc.equals("()J");
    }
}
