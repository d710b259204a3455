/*
 * Base for ad views that need a context and runtime permissions. loadView stores the context, and
 * checkAndRequestPermissions gathers each missing permission of four and either calls
 * loadPermissions straight away or asks the system. The answer comes back through
 * onRequestPermissionsResult, which calls loadPermissions when the host allows it or sends the
 * user to the app settings screen. loadPermissions and showView are empty hooks for subclasses,
 * and myClear drops the context.
 */
package ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.zennora.qmssdzz.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class AdBaseView {
    public Context context;

    public void loadView(Context context){
        this.context = context;
    }

    public void myClear(){
        this.context = null;
    }

    /**
     * Holds the permissions found missing; converted to an array for the request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult so results of other requests are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * context must be an Activity when anything is missing, since requestPermissions is called on
     * the cast context.
     */
    public void checkAndRequestPermissions() {
        int readPhoneStateRes = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);  //sdk必须
        if (readPhoneStateRes != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        int setReadExternalRes = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);  //sdk必须
        if (setReadExternalRes != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        int setWriteCalendarRes = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CALENDAR);
        if (setWriteCalendarRes != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        int setAccessFineLocationRes = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (setAccessFineLocationRes != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing the ad loads synchronously; otherwise loading waits for the
        // permission callback.
        if (mNeedRequestPMSList.size() == 0) {
            loadPermissions();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions((Activity) context,temp,REQUEST_PERMISSIONS_CODE);
        }
    }

    public void loadPermissions()
    {

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Whether loading may go on is decided by the host activity's check, not by
            // grantResults; the load is posted to the host's handler.
            if (UnityPlayerActivity.Instance.hasNecessaryPMSGranted()) {
                UnityPlayerActivity.m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadPermissions();
                    }
                });
            } else {
                // On refusal a long toast is shown and the app's system details page is opened so
                // the user can grant permissions.
                Toast.makeText(context, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
                // Runs last because myClear nulls context, which the lines above still use.
                myClear();
            }
        }
    }

    public void showView()
    {

    }
}
