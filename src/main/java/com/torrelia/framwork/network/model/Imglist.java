package com.torrelia.framwork.network.model;

import org.litepal.crud.LitePalSupport;

/**
 * One picture of an app-own ("zzy") ad, kept in the Imglist table under its placement's adcode.
 */
public class Imglist extends LitePalSupport {
    public String adcode;
    public String img_url;
    public String jump_url;
    public String jumpType;
    public boolean isDownload;
}
