package zone;

/** One country of the area-code picker: its name and its calling code. Sorted by name. */
public class ZoneEntry implements Comparable<ZoneEntry> {
    private String zoneName;
    private String zoneCode;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    /** The index letter of the entry: the upper-cased first character of its name, "#" when there is none. */
    public String getLetter() {
        if (zoneName == null || zoneName.isEmpty()) {
            return "#";
        }
        return zoneName.substring(0, 1).toUpperCase();
    }

    @Override
    public int compareTo(ZoneEntry other) {
        return String.valueOf(zoneName).compareToIgnoreCase(String.valueOf(other.zoneName));
    }
}
