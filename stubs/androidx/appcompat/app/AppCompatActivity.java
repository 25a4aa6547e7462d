// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves: a plain
// platform Activity that hands permission answers on to EzPermission's stand-in.
package androidx.appcompat.app;

import android.app.Activity;

import com.androidisland.ezpermission.EzPermission;

public class AppCompatActivity extends Activity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EzPermission.Companion.onResult(this, requestCode, permissions, grantResults);
    }
}
