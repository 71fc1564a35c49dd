package androidx.activity;

/**
 * Stand-in for a shrunk build's shared Runnable: kind 1 is e_2's fallback back press on target.
 */
public final class b_2 implements Runnable {
    private final int kind;
    private final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                e_2.d((e_2) target);
                break;
        }
    }
}
