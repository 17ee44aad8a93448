package com.ai.appframe2.common;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the framework's BO metadata (its .bo files): {@code bo-types.properties} gives, per BO name,
 * the table, the primary key and the CLOB columns ({@code <bo name>=TABLE PK [CLOB_COL...]}); the columns
 * and their types are those of the bean {@code <bo name>Bean}: its {@code S_Xxx} constants and the
 * return types of its {@code getXxx()} methods.
 */
public class ObjectTypeFactory {

    private final Properties types = new Properties();
    private final Map<String, ObjectType> cache = new ConcurrentHashMap<>();

    ObjectTypeFactory() {
        try (InputStream in = ObjectTypeFactory.class.getClassLoader().getResourceAsStream("bo-types.properties")) {
            if (in != null) {
                types.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ObjectType getInstance(String boName) throws Exception {
        ObjectType type = cache.get(boName);
        if (type == null) {
            type = load(boName);
            cache.put(boName, type);
        }
        return type;
    }

    private ObjectType load(String boName) throws Exception {
        String def = types.getProperty(boName);
        if (def == null) {
            throw new AIException("unknown business object " + boName);
        }
        List<String> words = Arrays.asList(def.trim().split("\\s+"));
        Class<?> bean = Class.forName(boName + "Bean", false, ObjectTypeFactory.class.getClassLoader());
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field f : bean.getDeclaredFields()) {
            if (f.getName().startsWith("S_") && f.getType() == String.class && Modifier.isStatic(f.getModifiers())) {
                String col = (String) f.get(null);
                Class<?> t = bean.getMethod("get" + f.getName().substring(2)).getReturnType();
                columns.put(col, words.subList(2, words.size()).contains(col) ? "CLOB"
                        : t == long.class ? "Long" : t == int.class ? "Integer" : t == Timestamp.class ? "DateTime" : "String");
            }
        }
        return new ObjectType(boName, words.get(0), words.get(1), columns);
    }
}
