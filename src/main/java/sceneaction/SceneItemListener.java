package sceneaction;

import scenemodel.PeripheralItem;

/** Told when the alarm switch of a protection page row is turned. */
public interface SceneItemListener {
    void onSwitchChanged(PeripheralItem item, boolean isChecked);
}
