package i2;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for a shrunk build's short name of the empty map.
 */
public final class c {
    public static final Map<Object, Object> c_3 = Collections.emptyMap();
}
