/*
 * Turns an object's non-null fields into a map of string keys to String.valueOf values. Each entry
 * is named by the field's MapKey annotation when present, or by the field name otherwise.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectionMapper {

    /**
     * Retained at runtime so toMap can read it through reflection. Although the annotation is
     * allowed on methods, only annotations on fields are read.
     */
    @Target({ElementType.FIELD, ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MapKey {
        String name();
    }

    /**
     * Only fields declared by the runtime class itself are read, static ones included; inherited
     * fields are not. A null object gives an empty map. For example, a field amount = 5 tagged
     * MapKey(name = "money") yields money -> "5", and a null field adds no entry. When two fields
     * map to one key, whichever is put last wins.
     */
    public static Map<String, String> toMap(Object object) throws IllegalAccessException {
        Map<String, String> result;
        if (object == null) {
            result = new HashMap<String, String>();
        } else {
            result = new HashMap<String, String>();

            Class<?> cls = object.getClass();
            Class<?> superClass = cls.getSuperclass();
            Field[] fields = cls.getDeclaredFields();
            if (fields != null && fields.length != 0) {
                for (Field field : fields) {
                    // Lets private fields be read.
                    field.setAccessible(true);
                    if (field.get(object) != null) {
                        MapKey mapKey = field.getAnnotation(MapKey.class);
                        String mapKeyName;
                        if (mapKey == null) {
                            mapKeyName = field.getName();
                        } else {
                            mapKeyName = mapKey.name();
                        }
                        if (field.get(object) != null) {
                            result.put(mapKeyName, String.valueOf(field.get(object)));
                        } else {
                            result.put(mapKeyName, "null");
                        }
                    }
                }
            }
        }
        return result;
    }
}
