package G;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Properties map of a field descriptor, keyed by annotation type. */
public final class a_2
{
    /** A new properties map holding one property. */
    public static HashMap q(Class type, Object property)
    {
        HashMap properties = new HashMap();
        properties.put(type, property);
        return properties;
    }

    /** The read-only copy a field descriptor keeps. */
    public static Map r(Map properties)
    {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
