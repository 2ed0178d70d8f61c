package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;

public class EnergyInfoBean {
    private boolean supportModeAbility;
    private int curModelId;
    private int workType;
    /** The energy modes the device offers, each with what it does in that mode. */
    private ArrayList<ModeBean> modeList = new ArrayList<>();

    /** One energy mode: its id and the actions (IoT item and parameter) it sets. */
    public static class ModeBean {
        private int modeId;
        private ArrayList<OutputBean> actionList = new ArrayList<>();

        public int getModeId() {
            return modeId;
        }

        public void setModeId(int modeId) {
            this.modeId = modeId;
        }

        public ArrayList<OutputBean> getActionList() {
            return actionList;
        }

        public void setActionList(ArrayList<OutputBean> actionList) {
            this.actionList = actionList;
        }
    }

    /** The mode with the given id; a mode without actions when the device doesn't list it. */
    public ModeBean getCurrentMode(int modeId) {
        for (ModeBean mode : modeList) {
            if (mode.getModeId() == modeId) {
                return mode;
            }
        }
        ModeBean none = new ModeBean();
        none.setModeId(modeId);
        return none;
    }

    public ArrayList<ModeBean> getModeList() {
        return modeList;
    }

    public void setModeList(ArrayList<ModeBean> modeList) {
        this.modeList = modeList;
    }

    public boolean isSupportModeAbility() {
        return supportModeAbility;
    }

    public void setSupportModeAbility(boolean supportModeAbility) {
        this.supportModeAbility = supportModeAbility;
    }

    public int getCurModelId() {
        return curModelId;
    }

    public void setCurModelId(int curModelId) {
        this.curModelId = curModelId;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }
}
