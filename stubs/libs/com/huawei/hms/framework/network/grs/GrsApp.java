// Stand-in for Huawei's GrsApp (com.huawei.hms.framework.network.grs), part of the HMS network SDK that no registry
// here serves: only getBrand, which names the folder of the brand's own assets.
package com.huawei.hms.framework.network.grs;

import android.os.Build;

import java.util.Locale;

/**
 * The app-wide view of the device's brand.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /**
     * The asset folder of the device's brand followed by [separator]: "honor" + separator on an Honor device, and
     * no folder ("") on any other, whose assets sit at the top.
     */
    public String getBrand(String separator) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("honor") ? "honor" + separator : "";
    }
}
