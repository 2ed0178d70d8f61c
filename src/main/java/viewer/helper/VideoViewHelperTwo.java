/*
 * Ties the tile logic shared in TwoVideoUiHelper to tile position 2 through getDeviceIndex.
 * resetVideoTwoState simply calls the inherited resetVideoState under a name specific to this
 * tile.
 */
package viewer.helper;

import app.databinding.GroupVideoItemBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/** Video tile 2 of the screen group (group_live_video_main's twoBinding). */
public class VideoViewHelperTwo extends TwoVideoUiHelper {

    public VideoViewHelperTwo(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroup,
                            GroupVideoItemBinding tile) {
        super(activity, localDataGroup, tile);
    }

    @Override
    public int getDeviceIndex() {
        // Each helper in this set returns a fixed position from 1 to 4.
        return 2;
    }

    public void resetVideoTwoState() {
        resetVideoState();
    }
}
