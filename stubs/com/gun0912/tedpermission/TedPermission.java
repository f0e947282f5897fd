package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Stand-in for TedPermission (not served here). check() reports at once when every permission is
 * granted; otherwise its Ask screen requests the missing ones from the platform, then reports the
 * outcome, showing the denied message when any is denied.
 */
public class TedPermission {
    private static TedPermission asking;
    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        asking = this;
        context.startActivity(new Intent(context, Ask.class)
                .putExtra("permissions", missing.toArray(new String[0])));
    }

    public static class Ask extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The platform is asked at once; the library can first show a rationale dialog, for
            // which this stub has no setter.
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++)
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    denied.add(permissions[i]);
            TedPermission check = asking;
            asking = null;
            if (denied.isEmpty()) {
                check.listener.onPermissionGranted();
            } else {
                // The denied message shows as a long toast here; the library shows it in a dialog
                // that can lead to the app's settings.
                Toast.makeText(this, check.deniedMessage, Toast.LENGTH_LONG).show();
                check.listener.onPermissionDenied(denied);
            }
            finish();
        }
    }
}
