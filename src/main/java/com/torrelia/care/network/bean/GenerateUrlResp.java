/*
 * Holds the parsed link reply, which can only be read through getters. data.bring lists the links:
 * each has a rel giving its role, with href and https holding its addresses; data or its list may
 * be absent on failure codes.
 */
package com.torrelia.care.network.bean;

import java.util.List;

/** Reply of the link request: code 1000 carries links; rel "self" is the one to share. */
public class GenerateUrlResp {
    private int code;
    private String desc;
    private DataBean data;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BringBean> bring;

        public List<BringBean> getBring() { return bring; }

        public static class BringBean {
            private String rel;
            private String href;
            private String https;

            public String getRel() { return rel; }
            public String getHref() { return href; }
            public String getHttps() { return https; }
        }
    }
}
