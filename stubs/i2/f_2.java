package i2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a shrunk build's short name of turning a list of pairs into a map, in list order.
 */
public final class f_2 {

    public static Map<Object, Object> O(List<h2.a_2> pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (h2.a_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
