// Stand-in for the screen-mirroring SDK's capture service (MediaProjection screen and audio encoding is
// not served): ACTION_START opens a NativeWrapper session with the given quality and audio choice,
// stopping the service closes it.
package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

public class ScreenRecorderService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getParcelableExtra("mediaProjectionData") != null
                && String.valueOf(intent.getAction()).endsWith(".ACTION_START")) {
            NativeWrapper.getInstance().setSession(intent.getStringExtra("qualityString"),
                    intent.getBooleanExtra("withAudio", false));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        NativeWrapper.getInstance().setSession(null, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
