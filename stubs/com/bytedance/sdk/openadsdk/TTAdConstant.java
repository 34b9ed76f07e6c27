// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
