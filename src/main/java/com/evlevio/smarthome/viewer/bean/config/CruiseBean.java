/*
 * Holds one cruise setting as plain int and string fields, plus two lists: the stops the cruise
 * visits (CruisePointBean) and the actions it runs (OutputBean). Both lists start empty rather
 * than null, so a fresh bean can be iterated without a null check. The getters hand out the live
 * lists, so adding to a returned list changes the bean itself.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;

public class CruiseBean {
    private int cruiseId;
    private String name;
    /**
     * openFlag, cruiseType, speed, autohome and delayTime are raw int codes with no range check;
     * each setter keeps whatever it receives, and 0 is also the unset value.
     */
    private int openFlag;
    private int cruiseType;
    private int speed;
    private int autohome;
    private int delayTime;
    /**
     * Both list setters store the given list itself, not a copy; passing null makes the matching
     * getter return null and drops the empty default.
     */
    private ArrayList<CruisePointBean> cruisePointList = new ArrayList<>();
    private ArrayList<OutputBean> cruiseActionList = new ArrayList<>();

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getCruiseId() {
        return cruiseId;
    }

    public void setCruiseId(int cruiseId) {
        this.cruiseId = cruiseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getCruiseType() {
        return cruiseType;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAutohome() {
        return autohome;
    }

    public void setAutohome(int autohome) {
        this.autohome = autohome;
    }

    public ArrayList<CruisePointBean> getCruisePointList() {
        return cruisePointList;
    }

    public void setCruisePointList(ArrayList<CruisePointBean> cruisePointList) {
        this.cruisePointList = cruisePointList;
    }

    public ArrayList<OutputBean> getCruiseActionList() {
        return cruiseActionList;
    }

    public void setCruiseActionList(ArrayList<OutputBean> cruiseActionList) {
        this.cruiseActionList = cruiseActionList;
    }
}
