/*
 * Holds a sequence id and a Body that carries the user id.
 */
package com.torrelia.framwork.network.model;

/** Asks the web service for a user's points. */
public class UserPointsQueryReq {
    private String SEQID;
    private Body BODY;

    public String getSEQID() { return SEQID; }
    public void setSEQID(String SEQID) { this.SEQID = SEQID; }
    public Body getBODY() { return BODY; }
    public void setBODY(Body BODY) { this.BODY = BODY; }

    /**
     * Body is an inner, non-static class, so it is made from an existing request, as in req.new
     * Body().
     */
    public class Body {
        private String Uid;

        public String getUid() { return Uid; }
        public void setUid(String uid) { this.Uid = uid; }
    }
}
