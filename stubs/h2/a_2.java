package h2;

/**
 * Stand-in for a shrunk build's short name of a pair of two values.
 */
public final class a_2 {
    public final Object first;
    public final Object second;

    public a_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
