/*
 * Stand-in, no part of the outside jar scanner: the annotations by which a jar declares to the scanner stand-in
 * (com.ai.bmg.extension.scanner.api.ExtensionScannerAPI) its abilities, activities, domain services, extensions and
 * extension implementations. The README says how a jar uses them.
 */
package com.ai.bmg.extension.scanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Bmg {

    private Bmg() {
    }

    /** A class that is one ability; its {@link Activity} methods are its activities. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Ability {
        String code();

        String name();

        /** "1": activities bind to domain services by serviceCode; "2": the jar's classes are kept as the ability's sources. */
        String extensionLayer() default "1";
    }

    /** A method that is one activity of its class's ability. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Activity {
        String code();

        String name();

        /** Only "1" is collected. */
        String actType() default "1";

        String serviceCode() default "";
    }

    /** A class that is one domain service; its {@link Extension} methods are its extensions. The jar is the domain. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DomainService {
        String code();

        String name();
    }

    /** A method that is one extension of its class's domain service (its parameter types give the service's parameters). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Extension {
        String code();

        String name();

        /** 1 class (the method is the default implementation), 2 enum, 3 text. */
        int type() default 1;

        String desc() default "";

        /** Default text of a text extension. */
        String text() default "";

        /** Values of an enum extension. */
        EnumValue[] enums() default {};

        boolean main() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    public @interface EnumValue {
        String code();

        String name();

        boolean isDefault() default false;
    }

    /**
     * An implementation of extension {@code extension} for business identifier {@code bizIdentifier}: on a method, a class
     * implementation whose method runs at {@code kind} (before, after, replace, exception); on a class, an enum or text
     * implementation ({@code enumValue} or {@code text}).
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.METHOD })
    public @interface ExtensionImpl {
        String bizIdentifier();

        String extension();

        String kind() default "replace";

        String enumValue() default "";

        String text() default "";
    }
}
