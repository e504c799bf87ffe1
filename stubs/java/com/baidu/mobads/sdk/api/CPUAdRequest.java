// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no public registry serves:
// the parameters of a content feed request (the stand-in fetches nothing, so it keeps none).
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private CPUAdRequest() {
    }

    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
