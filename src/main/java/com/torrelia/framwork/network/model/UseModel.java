package com.torrelia.framwork.network.model;

import org.litepal.crud.LitePalSupport;

/**
 * A use (scene) a camera can be named after, as the web service lists it; the ones the user
 * picked are kept in the UseModel table, keyed by uuid.
 */
public class UseModel extends LitePalSupport {
    public String uuid;
    public String name;
    public String icon;
    public boolean isSelect;
    /** The cloud package offered for this use, and the prompt template code that goes with it. */
    public String package_id;
    public String code;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
