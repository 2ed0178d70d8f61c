package scenemodel;

/**
 * A row of the protection (scene) page: a title, the button that sets the scene up or the one that
 * changes it, an alarm switch, or an accessory (type name, own name, on or off).
 */
public class PeripheralItem {
    private final String name;
    private final String iotName;
    private final boolean title;
    private final boolean initButton;
    private final boolean altButton;
    private final boolean alarm;
    private final boolean open;

    public PeripheralItem(String name, String iotName, boolean title, boolean initButton, boolean altButton,
                          boolean alarm, boolean open) {
        this.name = name;
        this.iotName = iotName;
        this.title = title;
        this.initButton = initButton;
        this.altButton = altButton;
        this.alarm = alarm;
        this.open = open;
    }

    public String getName() {
        return name;
    }

    public String getIotName() {
        return iotName;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isInitButton() {
        return initButton;
    }

    public boolean isAltButton() {
        return altButton;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isOpen() {
        return open;
    }
}
