// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for; the stand-in reads the code id and the banner width. */
public class AdSlot {

    private final String codeId;
    private final float expressViewAcceptedWidth;
    private final int adCount;
    private final int orientation;

    /**
     * build() keeps only the code id, express width, ad count and orientation; the image size,
     * express height, deep-link flag and media extra set on the Builder are dropped, while the
     * SDK's AdSlot has getters for them.
     */
    private AdSlot(Builder b) {
        codeId = b.codeId;
        expressViewAcceptedWidth = b.expressWidth;
        adCount = b.adCount;
        orientation = b.orientation;
    }

    public String getCodeId() {
        return codeId;
    }

    /** The width asked for a template (express) ad, in dp. */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int orientation = TTAdConstant.VERTICAL;
        private int imgWidth;
        private int imgHeight;
        private float expressWidth;
        private float expressHeight;
        private boolean supportDeepLink;
        private String mediaExtra;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imgWidth = width;
            imgHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            mediaExtra = extra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
