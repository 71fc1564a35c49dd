package b;

import a3.g_2;

import android.content.Intent;

import i2.c;
import i2.f_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class a_2 extends g_2 {
    @Override
    public final Object m(Intent intent, int resultCode) {
        String[] stringArrayExtra;
        int[] intArrayExtra;
        // Requires RESULT_OK (-1) and both extras, otherwise returns the fallback c.c_3.
        if (resultCode != -1 || intent == null || (stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")) == null | (intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")) == null) {
            return c.c_3;
        }
        ArrayList grants = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // A result of 0 (PERMISSION_GRANTED) counts as granted; any other value counts as
            // denied.
            grants.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissions = new ArrayList();
        for (String permission : stringArrayExtra) {
            // Null entries are dropped.
            if (permission != null) {
                permissions.add(permission);
            }
        }
        // Pair each requested permission with whether it was granted.
        Iterator permissionIterator = permissions.iterator();
        Iterator grantIterator = grants.iterator();
        // Pairs stop at the shorter list, so 3 permissions with 2 results give 2 pairs.
        ArrayList results = new ArrayList(Math.min(permissions.size(), grants.size()));
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
            results.add(new h2.a_2(permissionIterator.next(), grantIterator.next()));
        }
        return f_2.O(results);
    }
}
