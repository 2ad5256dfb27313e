// Stand-in for the face-check library's result bean.
package com.yeyupiaoling.facekeypoints.model;

import java.io.Serializable;

public class FaceRecognitionResultBean {
    public static class DataBean implements Serializable {
        private final boolean pass;
        private final String result;

        public DataBean(boolean pass, String result) {
            this.pass = pass;
            this.result = result;
        }

        public boolean isPass() {
            return pass;
        }

        public String getResult() {
            return result;
        }
    }
}
