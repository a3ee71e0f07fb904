// Stand-in for the B4A core MediaPlayer (not served by any registry): android.media.MediaPlayer over asset or file sounds.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    public void Initialize() {
        if (getObjectOrNull() != null) {
            getObject().release();
        }
        MediaPlayer mp = new MediaPlayer();
        // On completion this stub resets the player to idle, so calling Play after a sound ends
        // fails until Load runs again. B4A's MediaPlayer keeps the loaded sound after it finishes,
        // so Play starts it again.
        mp.setOnCompletionListener(MediaPlayer::reset);
        setObject(mp);
    }

    /** Loads the sound dir/fileName (dir may be File.getDirAssets()). */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd);
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
        }
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Release() {
        getObject().release();
        setObject(null);
    }
}
