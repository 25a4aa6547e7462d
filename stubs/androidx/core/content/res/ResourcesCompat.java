// Stand-in for androidx.core's ResourcesCompat, which no registry here serves: the one member
// that the example app calls, on the platform's own Resources.
package androidx.core.content.res;

import android.content.res.Resources;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
