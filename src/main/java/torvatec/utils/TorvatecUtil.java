package torvatec.utils;

import basemod.helpers.SuperclassFinder;

import java.lang.reflect.Field;

public class TorvatecUtil {
    public static int ironcladSelected = 1;
    public static int defectSelected = 1;
    public static int watcherSelected = 1;
    // Reads a field by name, including private ones declared in a superclass.
    public static<T> T getField(Object obj, String name) throws Exception {
        Field field = SuperclassFinder.getSuperclassField(obj.getClass(), name);
        // Private fields reject reflective reads unless access is forced; without this, get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // Unchecked cast: a type mismatch surfaces at the caller's assignment.
        return (T) field.get(obj);
    }
}
