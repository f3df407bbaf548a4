// Part of the stand-in host (stubs/): starts the game like ModLauncher would (boots Mixin, then runs standin.host.Host).
package standin.boot;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;

public final class Boot {
    /** The transforming loader the game runs in; null until main() creates it. */
    static volatile TransformingClassLoader loader;

    private Boot() {
    }

    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        Enumeration<URL> manifests = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs != null) {
                    for (String config : configs.split(",")) {
                        if (!config.isBlank()) {
                            Mixins.addConfiguration(config.trim());
                        }
                    }
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.DEFAULT);
        if (StandInMixinService.transformer == null) {
            throw new IllegalStateException("Mixin did not offer a transformer factory to " + StandInMixinService.class);
        }

        // ModLauncher builds module layers; here one loader covers the whole class path, and only
        // the prefixes TransformingClassLoader lists go to the system loader.
        loader = new TransformingClassLoader(classPath(), ClassLoader.getSystemClassLoader(),
                StandInMixinService.transformer);
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> host = Class.forName("standin.host.Host", true, loader);
        try {
            host.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The entries of java.class.path as URLs. */
    static URL[] classPath() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                try {
                    urls.add(new File(entry).toURI().toURL());
                } catch (MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return urls.toArray(new URL[0]);
    }
}
