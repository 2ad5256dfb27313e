// Stand-in for the wallet pay SDK core's SdkConfig.
package lib.pay.sdk.core.config;

public class SdkConfig {
    public static String toolbarColor = "#2F1EFD";
}
