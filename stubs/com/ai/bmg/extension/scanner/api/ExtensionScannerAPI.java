/*
 * Stand-in for the jar scanner's ExtensionScannerAPI: reads the classes of the named jars in a local folder and
 * reports what they declare with the annotations of com.ai.bmg.extension.scanner.annotation.Bmg (README: "Jar scanner").
 * Classes are loaded from the jar (parent: this class's loader, which gives the annotations); a class that can't be
 * loaded or linked is skipped. Results follow the jar order given, then class and member names.
 */
package com.ai.bmg.extension.scanner.api;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import com.ai.bmg.extension.scanner.annotation.Bmg;
import com.ai.bmg.extension.scanner.bean.AbilityBean;
import com.ai.bmg.extension.scanner.bean.ActivityBean;
import com.ai.bmg.extension.scanner.bean.DomainBean;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionEnumBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

public class ExtensionScannerAPI {

    /** One ability per {@link Bmg.Ability} class, with its {@link Bmg.Activity} methods; classPath and dirName are the jar name. */
    public static List<AbilityBean> abilityScanner(String localDir, List<String> jarNames) throws IOException {
        List<AbilityBean> abilities = new ArrayList<>();
        for (String jarName : jarNames) {
            for (Class<?> type : classes(localDir, jarName)) {
                Bmg.Ability a = type.getAnnotation(Bmg.Ability.class);
                if (a == null) {
                    continue;
                }
                AbilityBean ability = new AbilityBean();
                ability.setAbilityCode(a.code());
                ability.setAbilityName(a.name());
                ability.setExtensionLayer(a.extensionLayer());
                ability.setClassPath(jarName);
                ability.setDirName(jarName);
                for (Method m : methods(type)) {
                    Bmg.Activity act = m.getAnnotation(Bmg.Activity.class);
                    if (act != null) {
                        ActivityBean activity = new ActivityBean();
                        activity.setActivityCode(act.code());
                        activity.setActivityName(act.name());
                        activity.setActType(act.actType());
                        activity.setServiceCode(act.serviceCode());
                        ability.getActivityList().add(activity);
                    }
                }
                abilities.add(ability);
            }
        }
        return abilities;
    }

    /** One domain per jar that holds a {@link Bmg.DomainService} class (dirName = jar name), with the extensions of its services. */
    public static List<DomainBean> domainScanner(String localDir, List<String> jarNames) throws IOException {
        List<DomainBean> domains = new ArrayList<>();
        for (String jarName : jarNames) {
            DomainBean domain = null;
            for (Class<?> type : classes(localDir, jarName)) {
                Bmg.DomainService service = type.getAnnotation(Bmg.DomainService.class);
                if (service == null) {
                    continue;
                }
                if (domain == null) {
                    domain = new DomainBean();
                    domain.setDirName(jarName);
                    domains.add(domain);
                }
                for (Method m : methods(type)) {
                    Bmg.Extension e = m.getAnnotation(Bmg.Extension.class);
                    if (e != null) {
                        domain.getExtensionList().add(extension(service, type, m, e));
                    }
                }
            }
        }
        return domains;
    }

    private static ExtensionBean extension(Bmg.DomainService service, Class<?> type, Method m, Bmg.Extension e) {
        ExtensionBean ext = new ExtensionBean();
        ext.setServiceCode(service.code());
        ext.setServiceName(service.name());
        ext.setParamString(Arrays.stream(m.getParameterTypes()).map(Class::getName).collect(Collectors.joining(",")));
        ext.setExtensionCode(e.code());
        ext.setExtensionName(e.name());
        ext.setMethodName(m.getName());
        ext.setImplDesc(e.desc());
        ext.setDefaultClassPath(type.getName());
        ext.setTextValue(e.text());
        ext.setType(String.valueOf(e.type()));
        ext.setIsMainServiceExtension(e.main() ? "1" : "0");
        for (Bmg.EnumValue v : e.enums()) {
            ExtensionEnumBean value = new ExtensionEnumBean();
            value.setEnumCode(v.code());
            value.setEnumName(v.name());
            value.setDefaultFlag(v.isDefault() ? "1" : "0");
            ext.getExtensionEnumList().add(value);
        }
        return ext;
    }

    /**
     * The {@link Bmg.ExtensionImpl} declarations: per class, one bean for each (business identifier, extension) of its
     * methods (className and the method name of each kind), and one for the class itself (enum value or text).
     */
    public static List<ExtensionImplBean> tenantScanner(String localDir, List<String> jarNames) throws IOException {
        List<ExtensionImplBean> impls = new ArrayList<>();
        for (String jarName : jarNames) {
            for (Class<?> type : classes(localDir, jarName)) {
                Bmg.ExtensionImpl t = type.getAnnotation(Bmg.ExtensionImpl.class);
                if (t != null) {
                    ExtensionImplBean impl = impl(t);
                    impl.setEnumValue(t.enumValue().isEmpty() ? null : t.enumValue());
                    impl.setTextValue(t.text().isEmpty() ? null : t.text());
                    impls.add(impl);
                }
                Map<String, ExtensionImplBean> byExtension = new LinkedHashMap<>();
                for (Method m : methods(type)) {
                    Bmg.ExtensionImpl i = m.getAnnotation(Bmg.ExtensionImpl.class);
                    if (i == null) {
                        continue;
                    }
                    ExtensionImplBean impl = byExtension.computeIfAbsent(i.bizIdentifier() + "\n" + i.extension(), k -> impl(i));
                    impl.setClassName(type.getName());
                    switch (i.kind()) {
                        case "before":
                            impl.setBeforeMethodName(m.getName());
                            break;
                        case "after":
                            impl.setAfterMethodName(m.getName());
                            break;
                        case "exception":
                            impl.setExceptionMethodName(m.getName());
                            break;
                        default:
                            impl.setReplaceMethodName(m.getName());
                    }
                }
                impls.addAll(byExtension.values());
            }
        }
        return impls;
    }

    private static ExtensionImplBean impl(Bmg.ExtensionImpl i) {
        ExtensionImplBean impl = new ExtensionImplBean();
        impl.setBusiIdeCode(i.bizIdentifier());
        impl.setExtensionCode(i.extension());
        return impl;
    }

    /** The classes of jar {@code localDir/jarName}, by name. */
    private static List<Class<?>> classes(String localDir, String jarName) throws IOException {
        File file = new File(localDir, jarName);
        List<String> names = new ArrayList<>();
        try (JarFile jar = new JarFile(file)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                String n = entry.getName();
                if (n.endsWith(".class") && !n.endsWith("module-info.class")) {
                    names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        try (URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, ExtensionScannerAPI.class.getClassLoader())) {
            for (String name : names) {
                try {
                    Class<?> type = Class.forName(name, false, loader);
                    methods(type);
                    classes.add(type);
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here (e.g. a dependency is missing): nothing to report from it
                }
            }
        }
        return classes;
    }

    private static List<Method> methods(Class<?> type) {
        List<Method> methods = new ArrayList<>(Arrays.asList(type.getDeclaredMethods()));
        methods.sort(Comparator.comparing(Method::getName));
        return methods;
    }
}
