// Stand-in for the screen-mirroring SDK's media casting service (not served): it accepts the start
// intent (media_path, meida_name, meida_type) and casts nothing.
package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MediaPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
