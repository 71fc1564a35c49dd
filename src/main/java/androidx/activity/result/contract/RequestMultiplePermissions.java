/*
 * Turns a permission-request result Intent into a map from permission name to granted flag. The
 * result is empty unless the code is RESULT_OK and both array extras are present. Grant codes
 * become booleans, null names are dropped, and the two lists are paired in order.
 */
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        String[] stringArrayExtra;
        int[] intArrayExtra;
        // Requires RESULT_OK (-1) and both extras, otherwise returns the empty map.
        if (resultCode != Activity.RESULT_OK || intent == null || (stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")) == null | (intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")) == null) {
            return MapsKt.emptyMap();
        }
        // Both lists are built before pairing, so a null name shifts the pairing. For names [A,
        // null, B] and codes [0, -1, 0], the names become [A, B] and pair with [true, false].
        ArrayList grants = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // PERMISSION_GRANTED counts as granted; any other value counts as denied.
            grants.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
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
            results.add(new Pair(permissionIterator.next(), grantIterator.next()));
        }
        // Kotlin's toMap keeps the last value for a repeated name, so [A→true, A→false] yields
        // {A=false}.
        return MapsKt.toMap(results);
    }
}
