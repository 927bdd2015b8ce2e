// Stand-in for ModTheSpire's loader: a Java agent (-javaagent:<stubs jar>=<mod jar or classes folder>)
// that rewrites the targets of the mod's @SpirePatch classes with javassist, then calls each
// @SpireInitializer's static initialize().
package com.evacipated.cardcrawl.modthespire;

import com.evacipated.cardcrawl.modthespire.lib.SpireInitializer;
import com.evacipated.cardcrawl.modthespire.lib.SpirePatch;
import com.evacipated.cardcrawl.modthespire.lib.SpirePostfixPatch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javassist.ClassPool;
import javassist.CtBehavior;
import javassist.CtClass;
import javassist.Modifier;
import javassist.expr.ExprEditor;

public class Loader {
    private static Exception failure;

    public static void premain(String modPath, Instrumentation inst) throws Exception {
        Path mod = new File(modPath).toPath();
        List<String> files;
        if (Files.isDirectory(mod)) {
            try (Stream<Path> walk = Files.walk(mod)) {
                files = walk.map(p -> mod.relativize(p).toString().replace(File.separatorChar, '/')).collect(Collectors.toList());
            }
        } else {
            JarFile jar = new JarFile(mod.toFile());
            inst.appendToSystemClassLoaderSearch(jar);
            files = jar.stream().map(e -> e.getName()).collect(Collectors.toList());
        }

        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Map<String, List<Class<?>>> patches = new HashMap<>();
        Set<Class<?>> targets = new HashSet<>();
        List<Class<?>> initializers = new ArrayList<>();
        for (String f : files) {
            if (!f.endsWith(".class")) {
                continue;
            }
            Class<?> c = Class.forName(f.substring(0, f.length() - 6).replace('/', '.'), false, loader);
            SpirePatch patch = c.getAnnotation(SpirePatch.class);
            if (patch != null) {
                Class<?> target = patch.clz() != void.class ? patch.clz() : Class.forName(patch.cls(), false, loader);
                patches.computeIfAbsent(target.getName(), k -> new ArrayList<>()).add(c);
                targets.add(target);
            }
            if (c.isAnnotationPresent(SpireInitializer.class)) {
                initializers.add(c);
            }
        }

        ClassPool pool = ClassPool.getDefault();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
                List<Class<?>> list = name == null ? null : patches.get(name.replace('/', '.'));
                if (list == null) {
                    return null;
                }
                try {
                    CtClass ct = pool.makeClass(new ByteArrayInputStream(bytes));
                    for (Class<?> patch : list) {
                        apply(ct, patch);
                    }
                    return ct.toBytecode();
                } catch (Exception e) {
                    failure = e;
                    return null;
                }
            }
        }, true);
        inst.retransformClasses(targets.toArray(new Class<?>[0]));
        if (failure != null) {
            throw failure;
        }
        for (Class<?> c : initializers) {
            c.getMethod("initialize").invoke(null);
        }
    }

    private static void apply(CtClass ct, Class<?> patch) throws Exception {
        String method = patch.getAnnotation(SpirePatch.class).method();
        CtBehavior[] behaviors = SpirePatch.CONSTRUCTOR.equals(method) ? ct.getDeclaredConstructors() : ct.getDeclaredMethods(method);
        // Only methods marked @SpirePostfixPatch and methods named Instrument take effect here,
        // and any other patch method is skipped. ModTheSpire also applies prefix, insert, replace
        // and other patch kinds.
        for (Method m : patch.getDeclaredMethods()) {
            for (CtBehavior b : behaviors) {
                if (m.isAnnotationPresent(SpirePostfixPatch.class)) {
                    String args = b.getParameterTypes().length == 0 ? "" : "$$";
                    if (!Modifier.isStatic(b.getModifiers())) {
                        args = args.isEmpty() ? "$0" : "$0, $$";
                    }
                    // The call's return value is dropped and the patched method's result is never
                    // passed in. In ModTheSpire, a postfix can receive the result and return a
                    // replacement.
                    b.insertAfter(patch.getName() + "." + m.getName() + "(" + args + ");");
                } else if (m.getName().equals("Instrument")) {
                    b.instrument((ExprEditor) m.invoke(null));
                }
            }
        }
    }
}
