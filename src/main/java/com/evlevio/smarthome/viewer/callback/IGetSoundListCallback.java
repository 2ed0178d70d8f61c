/*
 * Callback that delivers a sound count, a free space value and the list of sound files.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import java.util.List;

public interface IGetSoundListCallback extends IBaseCallback {
    void onGetSoundList(int soundCount, int freeSpace, List<RingFileBn> soundList);
}
